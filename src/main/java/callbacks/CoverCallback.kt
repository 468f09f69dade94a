package callbacks

import android.net.Uri
import app.cover2.UriListener
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditSongFragment

/** Shows the cover that the user picked for the song being edited. */
class CoverCallback(private val fragment: EditSongFragment) : UriListener {
    override fun onUriChanged(uri: Uri) {
        fragment.updateCover(uri.toString())
    }
}
