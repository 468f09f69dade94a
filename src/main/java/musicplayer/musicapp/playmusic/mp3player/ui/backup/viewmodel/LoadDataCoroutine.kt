/*
 * Loads cloud backup data for the restore selector and publishes the outcome as UI state. The
 * cloud index is read on the IO dispatcher and merged with the local playlists and songs, and the
 * state then becomes Loaded. Any throw becomes ErrorState instead.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel

import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.RestoreSelectorViewModel.UiState

class LoadDataCoroutine(
    private val viewModel: RestoreSelectorViewModel,
    private val playlists: List<PlayList>,
    private val songs: List<Song>,
) {
    suspend operator fun invoke() {
        try {
            val (indexedSongs, cloudPlaylists) = withContext(Dispatchers.IO) {
                val idx = checkNotNull(viewModel.cloudIndex.value) { "" }
                // A null result from ensureIndexed throws, just as a missing index does, so both
                // end in ErrorState.
                idx.ensureIndexed() ?: error("")
            }
            // Merging comes before Loaded is set, so observers that see Loaded find the merged
            // data.
            viewModel.mergeLoadedData(cloudPlaylists, indexedSongs, playlists, songs)
            viewModel._uiState.value = UiState.Loaded
        } catch (e: Throwable) {
            viewModel._uiState.value = UiState.ErrorState(e)
        }
    }
}
