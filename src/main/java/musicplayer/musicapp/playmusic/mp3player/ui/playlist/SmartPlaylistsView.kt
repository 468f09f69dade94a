/*
 * A header that groups five SmartPlaylistView items above a pluralized playlist count. Each setter
 * passes the same call to all five items, which keeps their check state, manage mode and check
 * listener the same.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.prefs.ResourceHelper
import dev.android.player.framework.data.model.PlayList
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewHeaderPlaylistBinding
import musicplayer.musicapp.playmusic.mp3player.view.SmartPlaylistView

// flags is not read by this view
class SmartPlaylistsView (
    context: Context,
    flags: Int
) : ConstraintLayout(context, null) {
    val binding: ViewHeaderPlaylistBinding
    /**
     * Holds the five smart playlist views in the order first, second, fourth, fifth, third. Every
     * setter iterates this list, and because each item gets an identical call, the order does not
     * change the result.
     */
    private val smartPlaylistViews: List<SmartPlaylistView>
    
    init {
        LayoutInflater
            .from(context)
            .inflate(R.layout.view_header_playlist, this)
        this.binding = ViewHeaderPlaylistBinding.bind(this)
        this.smartPlaylistViews = listOf(
            this.binding.firstPlaylist,
            this.binding.secondPlaylist,
            this.binding.fourthPlaylist,
            this.binding.fifthPlaylist,
            this.binding.thirdPlaylist
        )
        // The layout params are set after inflating so the header fills its parent's width and
        // wraps its height.
        this.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }
    
    fun setAllPlaylistChecked(allChecked: Boolean) {
        this.smartPlaylistViews.forEach {
            it.setChecked(allChecked)
        }
    }
    
    fun setManageMode(manageMode: Boolean) {
        this.smartPlaylistViews.forEach {
            it.setManageMode(manageMode)
        }
    }
    
    /**
     * The title uses the Nplaylists plural resource. The count comes from the caller, not from the
     * five views.
     */
    fun setPlaylistCount(count: Int) {
        binding.titleText.text = ResourceHelper.getPluralString(
            context,
            R.plurals.Nplaylists,
            count
        )
    }
    
    /**
     * The same listener is installed on every item and is called with a checked flag and a
     * PlayList.
     */
    fun setSmartPlaylistCheckListener(listener: ((isChecked: Boolean, playlist: PlayList) -> Unit)) {
        this.smartPlaylistViews.forEach {
            it.setOnCheckChangedListener(listener)
        }
    }
}
