package dev.android.player.business.statics.utils

import android.util.Log

/** Levels of the statistics log, each with the [Log] priority it is written at. */
enum class StatsLogLevel(private val priority: Int) {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR);

    fun getMethod(): Int = priority
}
