/*
 * Returns the play sessions the cleanup store holds for one date string, logging the count
 * alongside that date; on any exception it logs the date and rethrows, so callers handle errors
 * themselves.
 */
package app.playsession.storage

import app.logging.AppLog
import dev.android.player.business.statics.model.PlaySession
import strings.StringDecoder

class GetSessionsByDateLambda(
    private val persistence: SqlitePlaybackStatsPersistence,
    private val date: String
) {
    suspend operator fun invoke(): List<PlaySession> {
        return try {
            // date is passed on as given, with no parsing or validation in this class.
            val sessions = persistence.cleanupStore.getSessionsForDate(date)
            AppLog.logInfo(
                CONTEXT,
                StringDecoder.decode("", "") + sessions.size + StringDecoder.decode("", "") + date
            )
            sessions
        } catch (e: Exception) {
            AppLog.logError(CONTEXT, StringDecoder.decode("", "") + date, e)
            throw e
        }
    }

    companion object {
        private val CONTEXT = StringDecoder.decode("", "")
    }
}
