/*
 * Resolves the playlist id for a typed name, off the calling thread as a Callable. When the
 * dialog's name map already has the name, that playlist is moved to recent; otherwise a new
 * playlist is created. In both cases the favorite flag picks the code passed to the repository.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import app.library.db.PlaylistRepository
import org.json.JSONException
import java.util.Locale
import java.util.concurrent.Callable

class PlaylistIdCallable(            val dialog: CreatePlaylistDialog2,
                                     val name: String,
                                     val favorite: Boolean
) : Callable<Long> {
    /**
     * Declares the exception so Java callers must handle it.
     */
    @Throws(JSONException::class)
    override fun call(): Long {
        var playlistId: Long
        // Names are matched lower-cased in the default locale, so "Rock" and "rock" find the same
        // entry.
        if (dialog.playlistsByName.containsKey(name.lowercase(Locale.getDefault()))) {
            // The !! relies on the key having just been found by containsKey.
            playlistId = PlaylistRepository.moveToRecent(
                dialog.playlistsByName.get(
                    name.lowercase(Locale.getDefault())
                )!!, if (favorite.not()) 13 else 14
            )
        } else {
            playlistId = PlaylistRepository.createPlaylist(
                if (favorite.not()) 10 else 14,
                name, null
            )
        }
        return playlistId
    }
}
