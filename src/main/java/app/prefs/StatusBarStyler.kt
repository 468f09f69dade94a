package app.prefs

import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

/** Dark status-bar icons on a light screen ([light]), light icons otherwise. */
object StatusBarStyler {
    @JvmStatic
    fun setLightStatusBar(window: Window, light: Boolean) {
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = light
    }
}
