package app.config

import app.prefs.AppPreferences

/** Configuration values that the app keeps on the device. */
object ConfigStore {
    @JvmStatic
    fun read(key: String, defaultValue: String): String = AppPreferences.prefs.getString(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun write(key: String, value: String) = AppPreferences.prefs.edit().putString(key, value).apply()
}
