/*
 * Rx consumer that casts each emitted value to a list of strings and opens the add-to-playlist
 * dialog in the activity's fragment manager. A value that is not a list fails the cast.
 */
package app.album.more

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.rxjava3.functions.Consumer
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.AddToPlaylistDialog

class PlaylistDialogConsumer3<T : Any>(private val activity: AppCompatActivity) : Consumer<T> {

    override fun accept(list: T) {
        (list as List<String>).let {
            AddToPlaylistDialog.showInFragmentManager(activity.supportFragmentManager, it, null)
        }
    }
}
