/*
 * A Runnable that switches tabs only while the index fragment still has a binding. It first
 * detaches the page-change listener from the outer pager. Then it smoothly scrolls the first child
 * LibraryFragment's inner pager to the given tab.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.main

import androidx.viewpager2.widget.ViewPager2
import musicplayer.musicapp.playmusic.mp3player.ui.library.LibraryFragment

class LibraryTabSelector(
    private val fragment: IndexFragment,
    private val pager: ViewPager2,
    private val listener: IndexPagePostListener,
    private val position: Int
) : Runnable {
    override fun run() {
        if (fragment.binding != null) {
            // Stop listening for page changes
            pager.unregisterOnPageChangeCallback(listener)
            // Switch to the desired tab
            fragment.childFragmentManager.fragments.filterIsInstance<LibraryFragment>().firstOrNull()?.let { lf ->
                val binding = lf.binding ?: return
                // Only positions 0 to 4 are applied; any other value leaves the tab unchanged.
                if (position >= 0 && position < 5) {
                    binding.viewPager.setCurrentItem(position, true)
                }
            }
        }
    }
}
