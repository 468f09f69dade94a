/*
 * Gives the app one shared CachedPreferences instance over a private SharedPreferences file,
 * reachable under three property names that all return it, plus a helper that removes several keys
 * in one edit.
 */
package app.prefs

import android.content.Context
import app.AppContextHolder
import app.prefs2.CachedPreferences
import strings.StringDecoder

object AppPreferences {

    /**
     * Built on first access to the object, so AppContextHolder.context must already be set by
     * then.
     */
    val prefs: CachedPreferences = run {
        val ctx = AppContextHolder.context
        CachedPreferences(ctx.applicationContext.getSharedPreferences(
            StringDecoder.decode("", ""),
            Context.MODE_PRIVATE
        ))
    }

    val preferences: CachedPreferences
        get() = prefs

    /** The same preferences, under the name the daily page writes its date to. */
    val presentation: CachedPreferences
        get() = prefs

    fun removeKeys(vararg keys: String) {
        val e = prefs.edit()
        keys.forEach { e.remove(it) }
        e.apply()
    }
}
