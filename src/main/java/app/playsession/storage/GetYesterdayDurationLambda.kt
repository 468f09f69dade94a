/*
 * Computes yesterday's date string from the device clock, logs it, asks the session store for the
 * summed duration on that date, then logs and returns that sum; any exception in these steps is
 * logged and rethrown.
 */
package app.playsession.storage

import app.logging.AppLog
import strings.StringDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class GetYesterdayDurationLambda(
    private val persistence: SqlitePlaybackStatsPersistence
) {
    suspend operator fun invoke(): Long {
        return try {
            val calendar = Calendar.getInstance().apply {
                // Subtracting one from DAY_OF_YEAR rolls across month and year ends, so 1 January
                // becomes 31 December of the previous year.
                add(Calendar.DAY_OF_YEAR, -1)
            }
            val yesterday = SimpleDateFormat(DATE_FORMAT, Locale.US).format(calendar.time)
            AppLog.logInfo(
                CONTEXT,
                StringDecoder.decode("", "") + yesterday
            )
            // The date is logged before this query, so it appears in the log even when sumForDate
            // throws.
            val duration = persistence.sessionStore.sumForDate(yesterday)

            AppLog.logInfo(
                CONTEXT,
                StringDecoder.decode("", "") + duration + StringDecoder.decode("", "")
            )

            duration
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
