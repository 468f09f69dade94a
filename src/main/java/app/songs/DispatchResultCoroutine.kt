/*
 * Delivers songs to the fragment, first making sure the fragment holds a sort status, which is
 * read on the IO dispatcher only when missing.
 */
package app.songs

import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.sort.data.SortStatus
import app.storage.CoroutineHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DispatchResultCoroutine constructor(
    private val sortFragment: SongsFragment,
    private val songs: List<Song>,
    private val replace: Boolean,
    private val position: Int,
    private val animate: Boolean,
) {
    internal class LoadSortStatusCoroutine {
        fun run(): SortStatus = CoroutineHelper.getSortStatus()
    }

    suspend fun run() {
        //ensure sort status was initialized
        if (sortFragment.sortStatus == null) {
            sortFragment.sortStatus = withContext(Dispatchers.IO) {
                LoadSortStatusCoroutine().run()
            }
        }
        // Runs after the status assignment, so updateSongs sees a set sortStatus with the caller's
        // replace, position and animate values.
        sortFragment.updateSongs(songs, replace, position, animate)
    }
}
