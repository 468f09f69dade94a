/*
 * Passes each tag and message unchanged to the AppLog call of the same level.
 */
package playback.log

import app.logging.AppLog

/** The statistics log, written through [AppLog]. */
object StatsLogger {
    fun logInfo(tag: String, message: String) = AppLog.logInfo(tag, message)

    fun logDebug(tag: String, message: String) = AppLog.logDebug(tag, message)

    fun logWarning(tag: String, message: String) = AppLog.logWarning(tag, message)

    /**
     * Only the error level takes a throwable, and it may be null.
     */
    fun logError(tag: String, message: String, throwable: Throwable?) = AppLog.logError(tag, message, throwable)
}
