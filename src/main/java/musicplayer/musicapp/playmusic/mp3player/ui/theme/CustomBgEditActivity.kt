/*
 * Hosts a single ThemeEditFragment, passing it the launching intent's extras as arguments and
 * tagging it with the fragment's simple class name.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.theme

import androidx.fragment.app.Fragment
import app.themeselect.ThemeEditFragment
import app.ui.special.SingleFragmentActivity

class CustomBgEditActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment = ThemeEditFragment().apply { arguments = intent.extras }

    override fun getFragmentTag(): String = ThemeEditFragment::class.java.simpleName
}
