/*
 * Takes a list from an Rx stream and opens the add-to-playlist dialog with it; the unchecked cast
 * assumes every item is a String.
 */
package app.album.more

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.rxjava3.functions.Consumer
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.AddToPlaylistDialog

class PlaylistConsumer<T>(private val activity: AppCompatActivity) : Consumer<List<T>> {

    override fun accept(list: List<T>) {
        AddToPlaylistDialog.showInFragmentManager(activity.supportFragmentManager, list as List<String>, null)
    }
}
