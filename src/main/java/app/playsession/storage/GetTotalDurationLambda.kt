/*
 * Returns the single total value from the session store after logging it, and on failure logs and
 * rethrows; nothing is cached, so each invoke runs a fresh query.
 */
package app.playsession.storage

import app.logging.AppLog
import strings.StringDecoder

class GetTotalDurationLambda(
    private val persistence: SqlitePlaybackStatsPersistence
) {
    suspend operator fun invoke(): Long {
        return try {
            // The value from totalValue is returned as is, with no conversion of units.
            val total = persistence.sessionStore.totalValue()
            AppLog.logInfo(
                CONTEXT,
                StringDecoder.decode("", "") + total + StringDecoder.decode("", "")
            )
            total
        } catch (e: Exception) {
            AppLog.logError(CONTEXT, StringDecoder.decode("", ""), e)
            throw e
        }
    }

    companion object {
        private val CONTEXT = StringDecoder.decode("", "")
    }
}
