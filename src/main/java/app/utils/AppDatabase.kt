package app.utils

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Once-a-day event records: [checkAndRecord] is true the first time an event is recorded on a given day. */
object AppDatabase {
    private const val PREFS = "daily_events"

    @JvmField
    var lastDauMillis: Long = -1L

    @JvmStatic
    fun checkAndRecord(context: Context, event: String): Boolean {
        val today = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (prefs.getString(event, null) == today) return false
        prefs.edit().putString(event, today).apply()
        return true
    }
}
