/*
 * TabLayoutMediator calls onConfigureTab as it builds each tab, and the title is set there.
 */
package scroll

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.directory.HiddenFilesActivity

/** Names the hidden-files screen's tabs: its folders first, then its songs. */
class ScrollPositionListener(private val activity: HiddenFilesActivity) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Every position but 0, including any later page, gets the songs title.
        tab.text = activity.getString(if (position == 0) R.string.text_folders else R.string.text_songs)
    }
}
