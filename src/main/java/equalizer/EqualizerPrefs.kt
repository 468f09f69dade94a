/*
 * Reads and writes the equalizer on/off flag in the app's shared preferences.
 */
package equalizer

import androidx.core.content.edit
import app.AppContextHolder
import app.audio.equalizer.EqualizerPrefs as EqualizerUtils
import app.prefs.AppPreferences
import app.prefs.AppPrefs
import strings.StringDecoder

internal object EqualizerPrefs {

    val enabledKey = StringDecoder.decode("", "")
    val presetKey = StringDecoder.decode("", "")

    val isEnabled: Boolean
        get() = AppContextHolder.application.run {
            // True only if the default check passes and the stored flag is true; with no stored
            // flag the fallback is launch count under 21, so 20 launches gives true and 21 gives
            // false.
            EqualizerUtils.isDefaultEnabled(this) && (AppPreferences.prefs.getBoolean(enabledKey, AppPrefs.getInstance(AppContextHolder.application).let { AppPrefs.getLaunchCount() } < 21))
        }

    fun setEnabled(enabled: Boolean) {
        // The KTX edit block uses apply by default, so the write is asynchronous.
        AppPreferences.prefs.edit {
            putBoolean(enabledKey, enabled)
        }
    }

}
