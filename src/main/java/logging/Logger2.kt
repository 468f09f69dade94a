package logging

import android.util.Log
import dev.android.player.business.statics.utils.StatsLogLevel

/**
 * Writes to the Android log the messages at [minLevel] or above; [priorityOf] gives the
 * [Log] priority of a level (the level's own when null).
 */
class Logger2(
    private val priorityOf: ((StatsLogLevel) -> Int)?,
    @JvmField var minLevel: StatsLogLevel,
) {
    fun log(level: StatsLogLevel, tag: String, message: String, throwable: Throwable? = null) {
        if (level < minLevel) return
        val priority = priorityOf?.invoke(level) ?: level.getMethod()
        val text = if (throwable != null) message + '\n' + Log.getStackTraceString(throwable) else message
        Log.println(priority, tag, text)
    }

    fun debug(tag: String, message: String) = log(StatsLogLevel.DEBUG, tag, message)

    fun info(tag: String, message: String) = log(StatsLogLevel.INFO, tag, message)

    fun warn(tag: String, message: String) = log(StatsLogLevel.WARN, tag, message)

    fun error(tag: String, message: String, throwable: Throwable?) = log(StatsLogLevel.ERROR, tag, message, throwable)
}
