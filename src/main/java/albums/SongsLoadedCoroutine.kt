/*
 * Applies a loaded song list to the album screen, first loading the saved sort status on the IO
 * dispatcher if none is cached yet.
 */
package albums

import app.storage.CoroutineHelper.albumSongsSortStatus as getSortStatus
import strings.StringDecoder.decodeString
import dev.android.player.framework.data.model.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AlbumDetailFragment.SongsLoadedCoroutine(
    songs: List<Song>, animate: Boolean
) {
    if (sortStatus == null) {
        sortStatus = withContext(Dispatchers.IO) {
            getSortStatus()
        }
    }
    // If sortStatus is still null after the load attempt, this throws instead of sorting with no
    // key.
    sortHelper.indexKey = (sortStatus ?: throw UninitializedPropertyAccessException(
        decodeString("", "")
    )).key
    sortHelper.setItems(songs)
    sortHelper.attachOwner(context)
    // Only loads that ask for animation replay the layout animation.
    if (animate) {
        recyclerView.scheduleLayoutAnimation()
    }
    albumGridView?.setData(songs)
    albumGridView?.setData(songs)
    // An empty album turns off collapsing scroll, so the header cannot collapse over an empty
    // list.
    if (songs.isEmpty()) {
        disableCollapsingScroll()
    }
}
