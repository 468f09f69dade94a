/*
 * Adds the song file names of several cloud playlists to the restore selection. One async child
 * per playlist runs in the receiver scope, and a four-permit semaphore caps concurrent fetches.
 * Invoke returns after all children finish.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel

import dev.android.player.business.backup.model.CloudPlaylist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Semaphore

class ToggleAllCoroutine(
    private val playlists: ArrayList<CloudPlaylist>,
    private val viewModel: RestoreSelectorViewModel,
) {
    suspend operator fun CoroutineScope.invoke() {
        val semaphore = Semaphore(4)
        playlists.map { playlist -> async {
            semaphore.acquire()
            try {
                // A null fetch skips this playlist, and the finally block still releases the
                // permit.
                val songFileNames = viewModel.fetchSongFileNames(playlist) ?: return@async

                // Only merge while the playlist is still selected
                if (playlist.uuid !in viewModel.selection.value.selectedPlaylistUuids)
                    return@async
                // Update retries its copy on contention, so concurrent children never overwrite
                // each other's additions.
                viewModel.selection.update {
                    it.copy(selectedFileNames = it.selectedFileNames + songFileNames)
                }
            } finally { semaphore.release() }
        }}.awaitAll()
    }
}
