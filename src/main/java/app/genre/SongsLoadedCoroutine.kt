/*
 * Applies a loaded song list to GenreDetailFragment once a sort status exists. onSongsLoaded fills
 * the adapter and the songs header, and SongsLoadedCoroutine wraps it as a suspend function of a
 * CoroutineScope so it can be launched.
 */
package app.genre

import app.storage.CoroutineHelper
import dev.android.player.framework.data.model.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GenreDetailFragment.onSongsLoaded(songs: List<Song>): Unit {
    if (sortStatus == null) {
        sortStatus = withContext(Dispatchers.IO) {
            CoroutineHelper.getSortStatusFromDataStore()
        }
    }
    // The !! throws if sortStatus is still null after the DataStore read.
    concatAdapter.indexKey = sortStatus!!.key
    concatAdapter.setItems(songs)
    concatAdapter.attachEmptyView(dataState)
    songAdapter?.setData(songs)
    // With no songs, collapsing is turned off here directly as well as through the dataState
    // observer.
    if (songs.isEmpty()) {
        disableCollapsingScroll()
    }
}

/** The launched form of [onSongsLoaded]: shows [songs] in [fragment] once the sort status is known. */
class SongsLoadedCoroutine(
    private val fragment: GenreDetailFragment,
    private val songs: List<*>,
    private val unused: Any?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // The cast is unchecked, so a list of another type fails only when one of its elements is
        // used as a Song.
        @Suppress("UNCHECKED_CAST")
        fragment.onSongsLoaded(songs as List<Song>)
    }
}
