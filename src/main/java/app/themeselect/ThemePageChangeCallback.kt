/*
 * Reacts to theme pager changes: each selected page logs an event with its 1-based number and, 500
 * ms later, runs a DispatchRunnable through the fragment's scroll view. The scroll callbacks do
 * nothing.
 */
package app.themeselect

import androidx.viewpager2.widget.ViewPager2
import analytics.EventTracker
import app.dispatch6.DispatchRunnable
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentThemeSelectBinding
import strings.StringDecoder

class ThemePageChangeCallback(private val fragment: ThemeSelectFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // Binding is asserted non-null, so this needs the fragment's view to exist.
        EventTracker.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + (position + 1))
        (fragment.binding!! as FragmentThemeSelectBinding).scrollView.postDelayed(
            DispatchRunnable(fragment, 2),
            500L
        )
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
