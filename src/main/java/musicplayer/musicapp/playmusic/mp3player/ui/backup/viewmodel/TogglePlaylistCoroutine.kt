/*
 * Adds one cloud playlist's song file names to the restore selection. Nothing is merged if the
 * fetch yields null or the playlist is no longer selected.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel

import dev.android.player.business.backup.model.CloudPlaylist
import kotlinx.coroutines.flow.update

class TogglePlaylistCoroutine(
    private val viewModel: RestoreSelectorViewModel,
    private val playlist: CloudPlaylist,
) {
    suspend operator fun invoke() {
        val storeFlow = viewModel.selection
        val songFileNames = viewModel.fetchSongFileNames(playlist) ?: return
        // The check follows the suspending fetch because the selection can change while the fetch
        // runs.
        if (playlist.uuid !in storeFlow.value.selectedPlaylistUuids)
            return
        storeFlow.update { state ->
            state.copy(
                selectedFileNames = state.selectedFileNames + songFileNames,
            )
        }
    }
}
