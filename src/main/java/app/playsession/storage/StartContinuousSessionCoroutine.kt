/*
 * Starts a playback session at the given start time through the repository's session cleanup
 * component and returns its id after logging it; any exception is logged and rethrown, so callers
 * still see the failure.
 */
package app.playsession.storage

import app.logging.AppLog
import errorlog.ErrorLogHelper as CallbackHelper
import strings.StringDecoder

class StartContinuousSessionCoroutine(private val repository: SqlitePlaybackStatsPersistence, private val startTime: Long) {
    suspend operator fun invoke(): Long {
        return try {
            val sessionId = repository.sessionCleanup.startSession(startTime)
            AppLog.logDebug(StringDecoder.i("", ""), StringDecoder.i("", "") + sessionId)
            sessionId
        } catch (e: Exception) {
            CallbackHelper.logError("", "", AppLog, StringDecoder.i("", ""), e)
            throw e
        }
    }
}
