/*
 * Selects from request.candidates the songs whose path appears in the favorites playlist, found by
 * name through PlaylistRepository. If the favorites fill the room left under the limit, a random
 * subset fills it exactly, request.counts.bottom is set and partial is false. Otherwise all
 * favorites come back with partial set to true.
 */
package app.geometry

import app.AppContextHolder
import app.appstate.AppStateLog
import app.library.db.PlaylistRepository
import app.media2.TypeVisitor
import strings.StringDecoder
import app.datastore.support.EmptyListProvider
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song

class FavoritesSelector(type: Int) : TypeVisitor(type) {

    override fun fetchSongs(request: SelectionRequest): SelectionResult {
        val limit = request.limit
        if (request.selected.size >= limit) {
            AppStateLog.log(StringDecoder.decode("", ""))
            return SelectionResult(emptyList(), false)
        }
        val all = request.candidates
        val playlistId = PlaylistRepository.getPlaylistIdByName(PlayList.FAVORITE_NAME)
        // A non-positive id counts as no playlist, so the list is empty and the method returns
        // partial true.
        val list = if (playlistId <= 0L) emptyList() else {
            val context = AppContextHolder.context
            val ids = PlaylistRepository.getSongPaths(context, playlistId)
            val selected = ArrayList<Song>()
            // Matches on path rather than id and keeps candidate order.
            for (song in all) {
                if (ids.contains(song.path)) selected.add(song)
            }
            selected
        }
        if (list.isEmpty()) {
            AppStateLog.log(StringDecoder.decode("", ""))
            return SelectionResult(emptyList(), true)
        }
        // Room is limit minus selected. With limit 10, four selected and nine favorites, six
        // random favorites are returned and counts.bottom becomes 10.
        if (list.size >= limit - request.selected.size) {
            val subList = EmptyListProvider.shuffledCopy(list).take(limit - request.selected.size)
            request.counts.bottom = request.selected.size + subList.size
            AppStateLog.log(StringDecoder.decode("", ""))
            return SelectionResult(subList, false)
        }
        // With fewer favorites than room, all are returned unshuffled and counts.bottom is left
        // unchanged.
        AppStateLog.log(StringDecoder.decode("", ""))
        return SelectionResult(list, true)
    }
}
