package callbacks

import app.prefs.AppPreferences
import app.prefs2.CachedPreferences

/** Opens, on first use, the preferences that [app.ui.PreferenceKeys] keys are kept in. */
class Callback(private val kind: Int) : () -> CachedPreferences {
    override fun invoke(): CachedPreferences = AppPreferences.prefs
}
