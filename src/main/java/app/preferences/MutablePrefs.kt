/*
 * Wraps the MutablePreferences of a DataStore edit. Every read, write and removal goes straight
 * through to it, and putValue and setValue perform the same assignment.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/** Preferences being changed inside a DataStore edit. */
class MutablePrefs(val preferences: MutablePreferences) {

    fun asMap(): Map<Preferences.Key<*>, Any> = preferences.asMap()

    operator fun <T> get(key: Preferences.Key<T>): T? = preferences[key]

    fun <T> putValue(key: Preferences.Key<T>, value: T) {
        preferences[key] = value
    }

    fun <T> setValue(key: Preferences.Key<T>, value: T) {
        preferences[key] = value
    }

    fun <T> remove(key: Preferences.Key<T>): T = preferences.remove(key)
}
