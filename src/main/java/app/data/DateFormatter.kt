package app.data

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats days as the keys of the per-day counters. */
class DateFormatter {
    companion object {
        /** The key under which the number of counted days is kept. */
        @JvmField
        val countKey = "count_date"

        @JvmStatic
        fun formatDate(timeMillis: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(timeMillis))
    }
}
