package dev.android.player.business.statics

import dev.android.player.business.statics.utils.StatsLogLevel

/** Settings of the listening statistics. */
interface PlayerStatsConfig {
    /** Listening time in a week (ms) from which a user counts as a core user. */
    val coreUserThreshold: Long

    /** When the app was installed (ms since the epoch), 0 when unknown. */
    val userInstallTime: Long

    val playTimeReporter: PlayTimeReporter?
        get() = null

    /** Durations (ms) shorter than this are not reported. */
    val minReportDuration: Long
        get() = 1000L

    val logLevel: StatsLogLevel
        get() = StatsLogLevel.INFO
}
