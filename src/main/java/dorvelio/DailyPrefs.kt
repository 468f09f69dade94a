package dorvelio

import app.prefs.AppPreferences
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * When the daily-recommendation prompt was closed ([closedDateKey]) and shown ([shownDateKey]), when its text
 * was saved ([textDateKey]) and how often it was shown in a row ([counterDateKey] the date, the counter
 * under its own key). The dates are those of [DorveLioUtils.getCurrentDate].
 */
object DailyPrefs {
    const val closedDateKey = "daily_prompt_closed_date"
    const val shownDateKey = "daily_prompt_shown_date"
    const val textDateKey = "daily_prompt_text_date"
    const val counterDateKey = "daily_prompt_counter_date"
    private const val counterKey = "daily_prompt_counter"

    /** Whole days from [from] to [to]; 0 when either date cannot be read. */
    fun daysBetween(from: String, to: String): Long {
        return try {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            val start = format.parse(from) ?: return 0L
            val end = format.parse(to) ?: return 0L
            TimeUnit.MILLISECONDS.toDays(end.time - start.time)
        } catch (e: ParseException) {
            0L
        }
    }

    fun saveText(date: String) {
        AppPreferences.prefs.edit().putString(textDateKey, date).apply()
    }

    fun readCounter(): Int = AppPreferences.prefs.getInt(counterKey, 0)

    fun saveCounter(count: Int) {
        AppPreferences.prefs.edit()
            .putInt(counterKey, count)
            .putString(counterDateKey, DorveLioUtils.getCurrentDate())
            .apply()
    }
}
