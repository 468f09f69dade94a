package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel

import dev.android.player.business.backup.model.CloudPlaylist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Loads the song file names of a just selected playlist and adds them to the selection. */
class LoadPlaylistSongsLambda(
    private val viewModel: RestoreSelectorViewModel,
    private val playlist: CloudPlaylist,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val songFileNames = viewModel.ensurePlaylistSongFileNames(playlist) ?: return
        if (playlist.uuid !in viewModel.selection.value.selectedPlaylistUuids) return
        viewModel.selection.update { it.copy(selectedFileNames = it.selectedFileNames + songFileNames) }
    }
}
