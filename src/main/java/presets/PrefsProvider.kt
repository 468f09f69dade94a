package presets

import android.content.Context
import app.audio.equalizer.ProcessPrefs

/** The equalizer settings shared with the player process. */
object PrefsProvider {
    @JvmStatic
    fun getPrefs(context: Context): ProcessPrefs = ProcessPrefs.getInstance(context)
}
