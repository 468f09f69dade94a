package newsong

import android.content.SharedPreferences
import app.AppContextHolder

/** Remembers when the library was last checked for new songs. */
object NewSongPreferences {

    /** Seconds since the epoch of the last check. */
    const val KEY_LAST_SCAN_TIME = "last_scan_time"

    private const val FILE_NAME = "new_songs"

    @JvmStatic
    fun prefs(): SharedPreferences = AppContextHolder.context.getSharedPreferences(FILE_NAME, 0)
}
