package app.data

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.preferences.MutablePrefs
import strings.StringDecoder

/**
 * The keys of the recent-values store: how many values it holds, the value added last, and the
 * string sets that hold the values.
 */
class ArtistMenuClickListener {

    companion object {
        @JvmField
        val countKey: Preferences.Key<Long> = longPreferencesKey(StringDecoder.decode("", ""))

        @JvmField
        val lastKey: Preferences.Key<String> = stringPreferencesKey(StringDecoder.decode("", ""))

        /** The key of the string set that holds [value], or null. */
        @JvmStatic
        fun findKey(prefs: MutablePrefs, value: String): Preferences.Key<*>? =
            prefs.asMap().entries.firstOrNull { (_, v) -> v is Set<*> && v.contains(value) }?.key

        /** Removes [value] from every string set. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun removeValue(prefs: MutablePrefs, value: String) {
            for ((key, v) in prefs.asMap().entries.toList()) {
                if (v is Set<*> && v.contains(value)) {
                    prefs.putValue(key as Preferences.Key<Set<String>>, (v as Set<String>) - value)
                }
            }
        }
    }
}
