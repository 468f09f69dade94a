/*
 * Edits SharedPreferences as one batch. update copies every current entry into a map and hands the
 * step a MutablePrefs view of it. Each put or remove changes that copy and the single editor
 * together, and the editor is applied once after the step returns.
 */
package prefs

import android.content.SharedPreferences
import app.prefs.MutablePrefs

/** Preferences edited as a whole: [update] hands an editable view of every entry to a step. */
class PrefStore(private val preferences: SharedPreferences) {

    /** The name of an entry holding a [T]. */
    class Key<T>(val name: String)

    /**
     * Synchronized, so two updates on the same store cannot interleave their copies and edits.
     */
    @Synchronized
    fun update(step: (MutablePrefs) -> Unit) {
        val editor = preferences.edit()
        /**
         * Because of this working copy, all() shows changes made earlier in the same step before
         * anything is written.
         */
        val entries = HashMap<String, Any?>(preferences.all)
        step(object : MutablePrefs {
            override fun all(): Map<String, Any?> = HashMap(entries)

            override fun put(key: String, value: Any?) {
                entries[key] = value
                @Suppress("UNCHECKED_CAST")
                when (value) {
                    is Set<*> -> editor.putStringSet(key, value as Set<String>)
                    is Long -> editor.putLong(key, value)
                    is Int -> editor.putInt(key, value)
                    is Boolean -> editor.putBoolean(key, value)
                    is Float -> editor.putFloat(key, value)
                    // A null value deletes the stored entry, while the working map keeps the key
                    // with a null value; any type not matched above is stored as its toString().
                    null -> editor.remove(key)
                    else -> editor.putString(key, value.toString())
                }
            }

            override fun remove(key: String): Any? {
                editor.remove(key)
                return entries.remove(key)
            }
        })
        editor.apply()
    }
}
