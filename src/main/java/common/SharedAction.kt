package common

import android.content.res.Resources
import android.util.TypedValue
import unnamed.ThemeAttributeResolver
import app.AppContextHolder
import app.audio.equalizer.ProcessPrefs
import effects.EffectAction

/** Kind 25: sends EqualizerActivity's current preset tab to the player's audio effect service. */
class SharedAction(private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 25) {
            val settings = ProcessPrefs.getInstance(AppContextHolder.context)
            EffectAction.effectService()?.setCurrentPreset(settings.getCurrentPreset())
        }
    }

    companion object {
        /** Applies the style [themeRes] to [theme] and resolves [attr] in it. */
        @JvmStatic
        fun resolveThemeAttr(theme: Resources.Theme, themeRes: Int, force: Boolean, attr: Int, resolveRefs: Boolean): TypedValue =
            ThemeAttributeResolver.resolve(theme, themeRes, force, attr, resolveRefs)
    }
}
