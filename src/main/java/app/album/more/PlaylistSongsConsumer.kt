/*
 * Receives the song paths produced by the add-to-playlist action and opens AddToPlaylistDialog
 * with them on the activity's supportFragmentManager.
 */
package app.album.more

import androidx.appcompat.app.AppCompatActivity
import app.functional.ValueConsumer
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.AddToPlaylistDialog

internal class PlaylistSongsConsumer(private val activity: AppCompatActivity) :
    ValueConsumer<List<String>> {
    override fun accept(songPaths: List<String>) {
        AddToPlaylistDialog.showInFragmentManager(activity.supportFragmentManager,songPaths,null)
    }

}
