package theme

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

/** Puts one screen in light (1) or dark (2) mode. */
object ThemeSwitcher {
    @JvmStatic
    fun apply(activity: AppCompatActivity, mode: Int) {
        activity.delegate.localNightMode =
            if (mode == 2) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
    }
}
