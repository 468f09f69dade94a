/*
 * Looks up today's daily stats through the session store and returns them, or null when findToday
 * finds none; it logs the duration and, on failure, logs and rethrows the exception.
 */
package app.playsession.storage

import app.logging.AppLog
import dev.android.player.business.statics.model.DailyStats
import strings.StringDecoder

class GetTodayStatsLambda(
    private val persistence: SqlitePlaybackStatsPersistence
) {
    suspend operator fun invoke(): DailyStats? {
        return try {
            val stats = persistence.sessionStore.findToday()
            AppLog.logInfo(
                CONTEXT,
                StringDecoder.decode("", "") + (stats?.duration ?: 0L) + StringDecoder.decode("", "")
            )
            stats
        } catch (e: Exception) {
            AppLog.logError(CONTEXT, StringDecoder.decode("", ""), e)
            throw e
        }
    }

    companion object {
        private val CONTEXT = StringDecoder.decode("", "")
    }
}
