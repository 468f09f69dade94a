package adprefs

import android.content.SharedPreferences
import app.AppContextHolder

/** When a full-screen ad was last shown: [lastShowTime] is -1 until it is read from [prefs]. */
object AdPrefs {
    @JvmField
    var lastShowTime: Long = -1L

    @JvmStatic
    val prefs: SharedPreferences
        get() = app.util2.AdPrefs.getPreferences(AppContextHolder.appContext)
}
