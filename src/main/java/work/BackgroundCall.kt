package work

import app.AppContextHolder
import app.library.db.PlaylistRepository
import dev.android.player.framework.data.model.Song
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlaylistDetailFragment
import java.util.concurrent.Callable

/** Background work for a screen; kind 6 stores the order of a playlist's songs after a drag. */
class BackgroundCall(@JvmField val target: Any, @JvmField val kind: Int) : Callable<Any> {
    override fun call(): Any {
        val fragment = target as PlaylistDetailFragment
        val playlist = PlaylistRepository.getPlaylist(AppContextHolder.application, fragment.playlistId)
        return PlaylistRepository.reorderSongs(playlist, fragment.adapter.items.filterIsInstance<Song>())
    }
}
