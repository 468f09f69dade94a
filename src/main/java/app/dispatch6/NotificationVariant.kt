package app.dispatch6

import android.content.Context
import android.content.SharedPreferences
import app.AppContextHolder

/** Where the new-songs check keeps its last check time (seconds) and how many songs came in since. */
object NotificationVariant {
    const val timeKey = "new_songs_check_time"
    const val countKey = "new_songs_count"

    @JvmStatic
    fun prefs(): SharedPreferences =
        AppContextHolder.application.getSharedPreferences("new_songs_notification", Context.MODE_PRIVATE)
}
