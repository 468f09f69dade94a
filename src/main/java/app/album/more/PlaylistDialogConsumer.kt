/*
 * Receives a loaded list on the main thread and opens AddToPlaylistDialog through the activity's
 * fragment manager. The list is cast to strings, so callers send song paths.
 */
package app.album.more

import androidx.appcompat.app.AppCompatActivity
import dev.android.player.framework.data.model.Song
import app.functional.ValueConsumer
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.AddToPlaylistDialog

class PlaylistDialogConsumer<T>(
    private val activity: AppCompatActivity,
) : ValueConsumer<List<T>> {

    override fun accept(value: List<T>) {
        AddToPlaylistDialog
            .showInFragmentManager(activity.supportFragmentManager, value as List<String>, null)
    }
}
