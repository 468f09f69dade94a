/*
 * Returns the play sessions the cleanup store holds for yesterday, where yesterday is derived from
 * the current time in the default time zone; the count is logged, and errors are logged and then
 * rethrown.
 */
package app.playsession.storage

import app.logging.AppLog
import dev.android.player.business.statics.model.PlaySession
import strings.StringDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class GetYesterdaySessionsLambda(
    private val persistence: SqlitePlaybackStatsPersistence
) {
    suspend operator fun invoke(): List<PlaySession> {
        return try {
            val calendar = Calendar.getInstance().apply {
                // Calendar.add carries across month and year ends, so on 1 March the result is the
                // last day of February, the 28th or the 29th depending on the leap year.
                add(Calendar.DAY_OF_YEAR, -1)
            }
            // Locale.US keeps the formatted string the same whatever the device locale is set to.
            val yesterdayDate = SimpleDateFormat(DATE_FORMAT, Locale.US).format(calendar.time)
            val sessions = persistence.cleanupStore.getSessionsForDate(yesterdayDate)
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
        private val DATE_FORMAT = StringDecoder.decode("", "")
    }
}
