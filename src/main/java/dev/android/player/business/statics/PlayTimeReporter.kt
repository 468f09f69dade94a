package dev.android.player.business.statics

import dev.android.player.business.statics.model.UserStatus

/** Receives the listening durations that the statistics engine measures. */
interface PlayTimeReporter {
    fun onReportPlayDuration(l: Long, user: UserStatus)

    fun onReportPauseDuration(l: Long, user: UserStatus)

    fun onReportContinuousDuration(l: Long, user: UserStatus)
}
