/*
 * Records a pause time for the session identified by its start time and returns the repository's
 * Boolean result after logging it; exceptions are logged and rethrown, so a failure is never
 * reported as false.
 */
package app.playsession.storage

import app.logging.AppLog
import errorlog.ErrorLogHelper as CallbackHelper
import strings.StringDecoder

class UpdateSessionPauseCoroutine(private val repository: SqlitePlaybackStatsPersistence, private val startTime: Long, private val pauseTime: Long) {
    suspend operator fun invoke(): Boolean {
        return try {
            val updated = repository.sessionCleanup.updateSessionTime(startTime, pauseTime)
            AppLog.logInfo(StringDecoder.i("", ""), StringDecoder.i("", "") + updated)
            updated
        } catch (e: Exception) {
            CallbackHelper.logError("", "", AppLog, StringDecoder.i("", ""), e)
            throw e
        }
    }
}
