/*
 * Hosts a ThemePreviewFragment that receives the intent's extras, and applies the theme resource
 * from ThemeManager instead of a fixed style.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.theme

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.prefs.ViewEffects
import app.themeselect.ThemePreviewFragment
import app.ui.special.SingleFragmentActivity
import musicplayer.playmusic.audioplayer.themes.ThemeManager

/**
 * Preview theme effect
 */
class ThemePreviewActivity : SingleFragmentActivity() {

    override fun applyTheme() {
        // Reads ThemeManager's theme resource at the moment the hook runs, so the preview uses
        // whatever theme is current then.
        setTheme(ThemeManager.themeResId)
    }

    override fun createFragment(): Fragment = ThemePreviewFragment().apply {
        arguments = intent.extras
    }

    override fun getFragmentTag(): String = ThemePreviewFragment::class.java.simpleName

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The layer type is changed before super.onCreate runs, and only when the view-effects
        // feature reports enabled.
        if (ViewEffects.isFeatureEnabled()) {
            // Draw the content in a software layer
            (window.decorView as ViewGroup).getChildAt(0).setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        super.onCreate(savedInstanceState)
    }
}
