/*
 * Stores a received Boolean under the gate's disabled-flag key unless that flag is already true.
 * When the flag is already true, it disposes the pending observer, if one is set, and writes
 * nothing.
 */
package app.flags

import app.functional.ValueConsumer
import app.prefs2.CachedPreferences

class PrefBooleanSaver<T> : ValueConsumer<Any> {
    override fun accept(t: Any) {
        // Any value that is not a Boolean throws ClassCastException here.
        val accept = t as Boolean
        val prefs = ReviewPromptGate.getPrefs()
        val flag = ReviewPromptGate.disabledFlagKey
        if (prefs.getBoolean(flag, false)) {
            ReviewPromptGate.pendingObserver?.dispose()
            return
        }
        val editor = ReviewPromptGate.getPrefs().edit() as CachedPreferences.CachedEditor
        editor.putBoolean(flag, accept)
        editor.apply()
    }
    companion object {
        /**
         * Shared instance; the class keeps no state of its own.
         */
        @JvmField
        val instance = PrefBooleanSaver<Any>()
    }
}
