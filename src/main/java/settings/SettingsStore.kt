/*
 * Keeps usage state in the private preferences file settings_store through one lazily built
 * instance; each State property reads preferences on get and writes with apply on set, caching
 * nothing.
 */
package settings

import android.content.Context
import android.content.SharedPreferences
import app.AppContextHolder

/** The app's usage state (first open, launch count), kept in its own preferences file. */
class SettingsStore private constructor(val preferences: SharedPreferences) {

    val state = State()

    inner class State {
        // -1 marks a time not yet recorded.
        var firstOpenTime: Long
            get() = preferences.getLong("first_open_time", -1L)
            set(value) = preferences.edit().putLong("first_open_time", value).apply()

        var launchCount: Int
            get() = preferences.getInt("launch_count", 0)
            set(value) = preferences.edit().putInt("launch_count", value).apply()
    }

    companion object {
        @Volatile
        private var instance: SettingsStore? = null

        @JvmStatic
        fun getInstance(): SettingsStore = instance ?: synchronized(this) {
            // Checked again under the lock so that two racing callers build only one instance.
            instance ?: SettingsStore(
                AppContextHolder.context.getSharedPreferences("settings_store", Context.MODE_PRIVATE)
            ).also { instance = it }
        }
    }
}
