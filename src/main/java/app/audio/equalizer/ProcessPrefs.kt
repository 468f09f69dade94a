/*
 * Holds one process-wide MultiProcessSharedPreferences and reads or writes equalizer values
 * through it. getInstance builds the single instance on the first call and keeps the first context
 * it was given. Every getter then reads from that preferences object with defaults of 0, false or
 * null. buildSummary returns a stored string before API 28 and, from API 28 on, appends every key
 * of EqualizerPrefs.defaultPresets.
 */
package app.audio.equalizer

import android.content.Context
import android.os.Build
import app.prefs.PreferencesHolder
import app.prefs.TextAppender
import dev.android.player.framework.storage.provider.MultiProcessPreferences
import strings.StringDecoder

class ProcessPrefs : PreferencesHolder() {

    companion object {
        @Volatile
        @JvmField
        var instance: ProcessPrefs? = null

        @JvmStatic
        fun getInstance(context: Context): ProcessPrefs {
            // Double-checked locking: the @Volatile field lets callers skip the lock once it is
            // set, and the second check stops two threads building two instances. Contexts passed
            // in later calls are ignored.
            if (instance == null) {
                synchronized(ProcessPrefs::class.java) {
                    if (instance == null) {
                        instance = ProcessPrefs().apply {
                            preferences = MultiProcessPreferences.MultiProcessSharedPreferences(context)
                        }
                    }
                }
            }
            // The field is assigned inside the lock before this read.
            return instance!!
        }
    }

    fun isFlagSet(): Boolean {
        return preferences.getBoolean(StringDecoder.decode("", ""), false)
    }

    fun buildSummary(): String? {
        // Before API 28 the stored value comes back, or an empty string when the key is absent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return preferences.getString(StringDecoder.decode("", ""), "")
        }
        val sb = StringBuilder()
        for ((key, _) in EqualizerPrefs.defaultPresets) {
            TextAppender.append("", "", key, sb)
        }
        return sb.toString()
    }

    fun saveValue(value: String?) {
        val key = StringDecoder.decode("", "")
        // Writes straight into the multi-process editor's pending changes.
        val editor = preferences.edit() as MultiProcessPreferences.PreferencesEditor
        // As with any SharedPreferences editor, the put only takes effect once apply runs.
        editor.values.put(key, value)
        editor.apply()
    }

    /** The preferences, the current preset, the switch and the strengths under the names EqualizerActivity reads them by. */
    val prefs: MultiProcessPreferences.MultiProcessSharedPreferences
        get() = preferences

    fun getCurrentPreset(): Int = preferences.getInt(StringDecoder.decode("", ""), 0)

    fun isEnabled(): Boolean = preferences.getBoolean(StringDecoder.decode("", ""), false)

    /**
     * Turns a null summary into an empty string, so callers never get null.
     */
    fun getPresetNames(): String = buildSummary() ?: ""

    fun getBassStrength(): Int = preferences.getInt(StringDecoder.decode("", ""), 0)

    fun getVirtualizerStrength(): Int = preferences.getInt(StringDecoder.decode("", ""), 0)

    /** The name of the chosen preset, null when none is stored. */
    fun getPresetName(): String? = preferences.getString(StringDecoder.decode("", ""), null)
}
