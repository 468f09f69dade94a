package app.datastore

import androidx.datastore.preferences.core.Preferences
import app.preferences.MutablePrefs

object PrefsUtils {
    /** The value stored under [key], or [default] when there is none. */
    @JvmStatic
    fun <T> getOrDefault(prefs: MutablePrefs, key: Preferences.Key<T>, default: T): T = prefs[key] ?: default
}
