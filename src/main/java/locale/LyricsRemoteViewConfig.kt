package locale

import android.content.Context
import app.device.DeviceUtils

object LyricsRemoteViewConfig {
    /** The base context in the app's chosen language. */
    @JvmStatic
    fun wrap(base: Context): Context = DeviceUtils.wrapContext(base)
}
