package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import app.library.db.PlaylistRepository
import java.util.concurrent.Callable

/** Adds the songs the create dialog was opened with to the new playlist; answers how many were added. */
class AppDatabase(
    private val fragment: CreatePlaylistDialog2,
    private val playlistId: Long
) : Callable<Any> {
    override fun call(): Any {
        val paths = fragment.initialNames.filterNotNull().toMutableList()
        if (paths.isEmpty()) return 0
        return PlaylistRepository.addSongs(playlistId, paths)
    }
}
