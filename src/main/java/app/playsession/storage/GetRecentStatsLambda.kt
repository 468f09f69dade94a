/*
 * Reads up to limit recent daily stats from the session store, logs how many were returned, and
 * returns the list unchanged; a failure is logged together with the requested limit and then
 * rethrown to the caller.
 */
package app.playsession.storage

import app.logging.AppLog
import dev.android.player.business.statics.model.DailyStats
import strings.StringDecoder

class GetRecentStatsLambda(
    private val persistence: SqlitePlaybackStatsPersistence,
    private val limit: Int
) {
    suspend operator fun invoke(): List<DailyStats> {
        return try {
            val stats = persistence.sessionStore.listRecent(limit)
            AppLog.logInfo(
                CONTEXT,
                StringDecoder.decode("", "") + stats.size + StringDecoder.decode("", "")
            )
            stats
        } catch (e: Exception) {
            // Appending limit ties a logged failure to the size that was asked for.
            AppLog.logError(CONTEXT, StringDecoder.decode("", "") + limit, e)
            throw e
        }
    }

    companion object {
        private val CONTEXT = StringDecoder.decode("", "")
    }
}
