/*
 * Looks up the favourites playlist by name and returns the song paths it holds.
 */
package repository

import app.AppContextHolder
import app.library.db.PlaylistRepository
import dev.android.player.framework.data.model.PlayList
import java.util.concurrent.Callable

/** The paths of the songs in the favourites playlist. */
class FavouriteSongsCallable : Callable<Set<String>> {
    override fun call(): Set<String> {
        val id = PlaylistRepository.getPlaylistIdByName(PlayList.FAVORITE_NAME)
        // An id of -1 marks a missing playlist, and an empty set is returned without querying
        // paths.
        if (id == -1L) return emptySet()
        return PlaylistRepository.getSongPaths(AppContextHolder.context, id)
    }
}
