/*
 * Queries the cleanup store for play sessions between a start and an end date string, logs the
 * count with both bounds, and returns the list; errors are logged with both bounds and then
 * rethrown.
 */
package app.playsession.storage

import app.logging.AppLog
import dev.android.player.business.statics.model.PlaySession
import strings.StringDecoder

class GetSessionsByDateRangeLambda(
    private val persistence: SqlitePlaybackStatsPersistence,
    private val startDate: String,
    private val endDate: String
) {
    suspend operator fun invoke(): List<PlaySession> {
        return try {
            // Neither bound is checked or reordered here, so whether the range is inclusive and
            // what happens when startDate is after endDate are left to getSessionsBetween.
            val sessions = persistence.cleanupStore.getSessionsBetween(startDate, endDate)
            AppLog.logInfo(
                CONTEXT,
                StringDecoder.decode("", "") + sessions.size + StringDecoder.decode("", "") + startDate +
                    StringDecoder.decode("", "") + endDate
            )
            sessions
        } catch (e: Exception) {
            AppLog.logError(
                CONTEXT,
                StringDecoder.decode("", "") + startDate + StringDecoder.decode("", "") + endDate,
                e
            )
            // Rethrowing means invoke either returns the fetched list or fails; it never returns a
            // partial or empty fallback.
            throw e
        }
    }

    companion object {
        private val CONTEXT = StringDecoder.decode("", "")
    }
}
