/*
 * Builds today's date string from the device clock and returns the cleanup store's play sessions
 * for that date, logging how many were found; exceptions are logged and rethrown.
 */
package app.playsession.storage

import app.logging.AppLog
import dev.android.player.business.statics.model.PlaySession
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import strings.StringDecoder

class GetTodaySessionsLambda(
    private val persistence: SqlitePlaybackStatsPersistence
) {
    suspend operator fun invoke(): List<PlaySession> {
        return try {
            // A new SimpleDateFormat is created on every call, so no instance of that
            // non-thread-safe class is shared; Locale.US keeps the string the same whatever the
            // device locale, and the day follows the default time zone at the moment invoke runs.
            val today = SimpleDateFormat(DATE_FORMAT, Locale.US).format(Date())
            val sessions = persistence.cleanupStore.getSessionsForDate(today)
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
        /**
         * Whatever string this pattern produces is passed straight to getSessionsForDate.
         */
        private val DATE_FORMAT = StringDecoder.decode("", "")
    }
}
