package app.settings

import android.content.Context
import android.content.SharedPreferences
import app.AppContextHolder

/** The settings screen's stored values: the "new" mark of its second switch and stored strings. */
object SettingsStore {
    val preferences: SharedPreferences by lazy {
        AppContextHolder.context.getSharedPreferences("settings_values", Context.MODE_PRIVATE)
    }

    /** Whether the second switch still shows its "new" mark; cleared once the switch was seen. */
    @JvmField
    val flagDelegate = PreferenceEntry.Delegate(lazy { PreferenceEntry(preferences, "second_switch_new", true) })

    @JvmStatic
    fun getString(key: String, defaultValue: String): String =
        preferences.getString(key, defaultValue) ?: defaultValue
}
