/*
 * Brings the fragment's album list in line with the stored album sort setting, and does nothing
 * when the fragment already uses that setting.
 */
package albums

import app.storage.CoroutineHelper
import app.collections2.q_2
import dev.android.player.framework.data.model.Album

class AlbumSortLoader(private val fragment: AlbumsFragment) {

    suspend fun load() {
        val target = CoroutineHelper.getAlbumSortStatus()
        val host = fragment
        if (host.sortStatus == target) return
        val albums = host.albumAdapter.items
        val sortedList = q_2.f0(albums)
        host.applySortedAlbums(sortedList as List<Album>, target)
    }
}
