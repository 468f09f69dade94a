package app.settings

import android.content.SharedPreferences
import app.prefs.AppPreferences

/** The app's settings store, for the flags read straight from preferences. */
object Settings {
    val preferences: SharedPreferences
        get() = AppPreferences.prefs
}
