package logging

import android.util.Log
import dev.android.player.business.statics.utils.StatsLogLevel

/**
 * A tagged log that drops lines below [level]. [methodOf] names the calling method, which is
 * put in front of each message.
 */
class Logger2(private val methodOf: (Site) -> String, private val level: StatsLogLevel) {

    /** Where a log line was written from. */
    class Site(private val element: StackTraceElement?) {
        fun getMethod(): String = element?.methodName ?: ""
    }

    fun debug(tag: String, message: String) {
        if (enabled(StatsLogLevel.DEBUG)) Log.d(tag, line(message))
    }

    fun info(tag: String, message: String) {
        if (enabled(StatsLogLevel.INFO)) Log.i(tag, line(message))
    }

    fun warn(tag: String, message: String) {
        if (enabled(StatsLogLevel.WARN)) Log.w(tag, line(message))
    }

    fun error(tag: String, message: String, throwable: Throwable?) {
        if (enabled(StatsLogLevel.ERROR)) Log.e(tag, line(message), throwable)
    }

    private fun enabled(lineLevel: StatsLogLevel): Boolean = lineLevel >= level

    private fun line(message: String): String {
        // [0] getStackTrace, [1] line, [2] the level method, [3] AppLog, [4] its caller
        val trace = Thread.currentThread().stackTrace
        val method = methodOf(Site(trace.getOrNull(4)))
        return if (method.isEmpty()) message else "$method: $message"
    }
}
