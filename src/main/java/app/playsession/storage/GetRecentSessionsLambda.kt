/*
 * Fetches play sessions through the persistence's cleanup store for a number of recent days given
 * by limit, logs how many came back, and returns them unchanged; any exception is logged and then
 * rethrown, so the caller still sees the failure.
 */
package app.playsession.storage

import app.logging.AppLog
import dev.android.player.business.statics.model.PlaySession
import strings.StringDecoder

class GetRecentSessionsLambda(
    private val persistence: SqlitePlaybackStatsPersistence,
    private val limit: Int
) {
    suspend operator fun invoke(): List<PlaySession> {
        return try {
            // limit is handed to getSessionsForLastDays as the day count, with no range check
            // here.
            val sessions = persistence.cleanupStore.getSessionsForLastDays(limit)
            AppLog.logInfo(
                CONTEXT,
                StringDecoder.decode("", "") + sessions.size + StringDecoder.decode("", "")
            )
            sessions
        } catch (e: Exception) {
            AppLog.logError(CONTEXT, StringDecoder.decode("", ""), e)
            throw e
        }
    }

    companion object {
        private val CONTEXT = StringDecoder.decode("", "")
    }
}
