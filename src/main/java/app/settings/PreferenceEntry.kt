package app.settings

import android.content.SharedPreferences

/** One boolean preference: [safeLoad] reads it (the default when it cannot be read), [update] writes it. */
class PreferenceEntry(
    private val preferences: SharedPreferences,
    val key: String,
    private val defaultValue: Boolean
) {
    fun safeLoad(): Boolean = try {
        preferences.getBoolean(key, defaultValue)
    } catch (e: Exception) {
        e.printStackTrace()
        defaultValue
    }

    fun update(value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    /** Holds an entry that is made on first use. */
    class Delegate(@JvmField val lazyEntry: Lazy<PreferenceEntry>)
}
