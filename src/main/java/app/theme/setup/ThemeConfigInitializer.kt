/*
 * Theme setup step run through the Gate hooks. shouldInit allows it only while the stored
 * syncInterval is at most 2. initialize stores request options on the shared ImageOptions object,
 * and configRaw returns the remote "theme_config_v3" string.
 */
package app.theme.setup

import android.content.Context
import app.AppContextHolder
import app.image2.ImageOptions
import app.prefs.AppPrefs
import app.remote.RemoteConfig
import services.Gate
import i3.e_2
import strings.StringDecoder

class ThemeConfigInitializer : Gate {

    override val shouldInit: Boolean
        get() = AppPrefs.getInstance(AppContextHolder.application).syncInterval <= 2

    override fun before() {
        val app = AppContextHolder.application
    }

    // Fills the shared image request options used by the theme screens.
    override fun initialize() {
        val t = ImageOptions
        t.TabPlans = t.baseOptions()
        t.PicEvent = t.picOptions()
        // Starts from baseOptions like TabPlans, then is cast to e_2 after z(500), which throws
        // ClassCastException if that call returns another type.
        t.LibTasks =
            t.baseOptions().z(500) as e_2
        t.CoverEvent = t.coverOptions()
    }

    override val isLegacyApi: Boolean
        get() = AppPrefs.getInstance(AppContextHolder.application).apiLevel < 33

    override fun configRaw(context: Context): String =
        RemoteConfig.getString("theme_config_v3", StringDecoder.decode("", ""))
}
