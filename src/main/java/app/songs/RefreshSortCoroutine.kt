/*
 * Re-sorts the fragment's songs only when its stored sort status differs from the current one,
 * passing the adapter's songs through q_2.f0 first.
 */
package app.songs

import app.storage.CoroutineHelper
import app.collections2.q_2

internal class RefreshSortCoroutine constructor(
    private val fragment: SongsFragment,
) {
    suspend fun run() {
        val currentSortStatus = CoroutineHelper.getSortStatus()
        if (fragment.sortStatus == currentSortStatus) return
        val songs = q_2.f0(fragment.getSortAdapter().songs)
        fragment.sortSongs(songs, currentSortStatus)
    }
}
