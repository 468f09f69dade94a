package loaders

import app.AppContextHolder
import app.library.db.PlaylistRepository
import dev.android.player.framework.data.model.PlayList
import java.util.concurrent.Callable

/** Loads playlists for a screen, chosen by kind: 1 all the playlists of the playlist tab. */
class PlayListLoaders(private val kind: Int) : Callable<List<PlayList>> {
    override fun call(): List<PlayList> = when (kind) {
        else -> PlaylistRepository.getPlaylists(AppContextHolder.context)
    }
}
