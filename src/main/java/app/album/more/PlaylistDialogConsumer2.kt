/*
 * Opens AddToPlaylistDialog in the activity's support fragment manager with the list it receives,
 * treating its elements as strings.
 */
package app.album.more

import androidx.appcompat.app.AppCompatActivity
import app.functional.ValueConsumer
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.AddToPlaylistDialog

class PlaylistDialogConsumer2(private val activity: AppCompatActivity) : ValueConsumer<List<Any>> {
    override fun accept(bean: List<Any>) {
        AddToPlaylistDialog.showInFragmentManager(activity.supportFragmentManager, bean as List<String>, null)
    }
}
