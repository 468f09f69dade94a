package heartbeat

import android.content.Context
import prefs.PrefStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The days on which the app sent a heartbeat, per user agent, in the preferences named after [persistenceKey]. */
class HeartbeatStore(context: Context, persistenceKey: String) {
    val preferences = PrefStore(context.getSharedPreferences("FirebaseHeartBeat$persistenceKey", Context.MODE_PRIVATE))

    companion object {
        /** [millis] as the UTC day it falls on. */
        @JvmStatic
        fun formatDate(millis: Long): String =
            SimpleDateFormat("yyyy-MM-dd", Locale.UK).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))
    }
}
