/*
 * Duration text is built by hand from whole seconds; date-time text joins the device's date and
 * time formats with a single space.
 */
package app.format

import android.content.Context
import android.text.format.DateFormat
import java.util.Date
import java.util.Locale

/** Formats play positions and durations (m:ss or h:mm:ss) and backup times (the device's date and time format). */
object TimeFormatter {

    @JvmStatic
    fun formatDuration(durationMs: Long): String {
        // Negative durations count as zero and leftover milliseconds are dropped: 3,725,400 ms is
        // 3725 s, so 1 h, 2 min, 5 s, shown as 1:02:05.
        val totalSeconds = (if (durationMs < 0L) 0L else durationMs) / 1000L
        val hours = totalSeconds / 3600L
        val minutes = totalSeconds % 3600L / 60L
        val seconds = totalSeconds % 60L
        return if (hours > 0L) {
            String.format(Locale.ENGLISH, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.ENGLISH, "%d:%02d", minutes, seconds)
        }
    }

    @JvmStatic
    fun format(durationMs: Long): String = formatDuration(durationMs)

    @JvmStatic
    fun format(timeMillis: Long, context: Context): String {
        val date = Date(timeMillis)
        return DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date)
    }
}
