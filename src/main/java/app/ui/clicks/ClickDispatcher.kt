/*
 * The target is cast to the screen type its kind expects, so pairing a kind with another type
 * throws ClassCastException; other kinds are ignored.
 */
package app.ui.clicks

import android.view.View
import android.widget.PopupMenu
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlaylistHeaderView
import musicplayer.musicapp.playmusic.mp3player.ui.search.SearchActivity

/** Click handler chosen by kind: 1 clears the search box, 15 opens the playlist header's "more" menu. */
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> (target as SearchActivity).binding.searchInput.setText("")
            15 -> {
                val header = target as PlaylistHeaderView
                // Anchored to the clicked view; each picked item goes to the header's
                // onMenuItemClick, whose result says whether the click was handled.
                val popup = PopupMenu(view.context, view)
                popup.menuInflater.inflate(R.menu.menu_header_more, popup.menu)
                popup.setOnMenuItemClickListener { header.onMenuItemClick(it) }
                popup.show()
            }
        }
    }
}
