package timeutil

import java.util.Locale

/** Formats a duration in milliseconds as h:mm:ss, or mm:ss under an hour. */
object DurationFormatter {
    @JvmStatic
    fun format(millis: Long): String {
        val totalSeconds = millis / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }
}
