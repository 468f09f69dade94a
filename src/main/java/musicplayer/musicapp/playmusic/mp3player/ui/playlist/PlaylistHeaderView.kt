/*
 * Header row for a playlist list. It inflates its layout into a horizontal, full-width
 * LinearLayout and shows a plural title built from the playlist count. The first image opens the
 * create-playlist dialog, and the second goes to a ClickDispatcher bound to this view.
 * setManageMode hides both images, and menu item clicks go to a listener that callers install with
 * setMenuItemClick.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.LinearLayout
import app.ui.clicks.ClickDispatcher
import dev.android.player.framework.data.model.PlayList
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewHeaderPlaylistTitleBinding
import app.prefs.getPluralString

class PlaylistHeaderView(context: Context) : LinearLayout(context, null), MenuItem.OnMenuItemClickListener {

    val binding: ViewHeaderPlaylistTitleBinding

    // Listener that handles the clicked menu items
    private var menuItemClickListener: ((item: MenuItem) -> Boolean)? = null

    init {
        val layoutInflater = LayoutInflater.from(getContext())
        layoutInflater.inflate(2131558860, this)

        binding = ViewHeaderPlaylistTitleBinding.bind(this)

        orientation = HORIZONTAL
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // Set up views that need to do something when clicked
        binding.secondImage.setOnClickListener(ClickDispatcher(this, 15))
        binding.firstImage.setOnClickListener(PlaylistHeaderClickListener())
    }

    fun setCount(nonSpecialItemCount: Int) {
        // The shown count adds the smart playlists: with 4 user playlists the plural string is
        // chosen for 4 plus PlayList.SMART_PLAYLIST_COUNT.
        val numberOfPlaylists = nonSpecialItemCount + PlayList.SMART_PLAYLIST_COUNT
        binding.titleText.text = context.getPluralString(2131820546, numberOfPlaylists)
    }

    // Hides the header buttons while in manage mode
    fun setManageMode(isInManageMode: Boolean) {
        if (isInManageMode) {
            binding.firstImage.visibility = android.view.View.GONE
            binding.secondImage.visibility = android.view.View.GONE
        } else {
            binding.firstImage.visibility = android.view.View.VISIBLE
            binding.secondImage.visibility = android.view.View.VISIBLE
        }
    }

    fun setMenuItemClick(listener: (item: MenuItem) -> Boolean) {
        menuItemClickListener = listener
    }

    override fun onMenuItemClick(item: MenuItem): Boolean =
        menuItemClickListener?.invoke(item) ?: true
}
