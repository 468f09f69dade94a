package common

import android.content.SharedPreferences
import app.prefs.AppPreferences

/** The app's preferences, where the daily playlist's dates are kept. */
object Preferences {
    @JvmStatic
    val store: SharedPreferences
        get() = AppPreferences.prefs
}
