/*
 * Suspends for as long as the dialog's view lifecycle lasts, collecting restore state while the
 * view is at least started. Each emission rebuilds the song list for one playlist. Song file names
 * from the snapshot's playlist descriptor are resolved to CloudSong objects. When they cannot be
 * resolved, an empty list is shown along with the playlist's own songCount.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import cloud.getPlaylistDescriptor
import dev.android.player.business.backup.model.CloudSong

/**
 * Shows the songs of the playlist with [playlistUuid] each time the restore selection state changes.
 */
class RenderRestoreLambda(private val dialog: BackupRestorePlaylistDetailDialog, private val playlistUuid: String) {
    suspend operator fun invoke() {
        // Collection restarts each time the view re-enters STARTED and stops when it drops below,
        // so binding is used only while the view is alive.
        dialog.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            dialog.restoreViewModel.state.collect { restoredState ->
                val currentPlaylist = restoredState.playlists.firstOrNull { it.uuid == playlistUuid } ?: return@collect
                // The playlist match comes from the emitted state, while the song list comes from
                // the current mutableState value.
                val currentSnapshot = dialog.restoreViewModel.mutableState.value

                // Resolve the playlist's song file names against the songs of the current snapshot
                val activeSnapshotPlaylist = currentSnapshot.playlists.firstOrNull { it.uuid == playlistUuid }
                val realCloudSongsList = activeSnapshotPlaylist?.let { snap ->
                    val schemaNamesList = snap.getPlaylistDescriptor().songFileNames
                    if (schemaNamesList != null) {
                        // If several songs share a file name, the last one wins. Names with no
                        // match are dropped. For example, names [a, b, c] with only a and c
                        // present give two songs and a count of 2.
                        val songMap = currentSnapshot.songs.associateBy { it.fileName }
                        schemaNamesList.mapNotNull { songMap[it] }
                    } else null
                }

                if (realCloudSongsList != null) {
                    dialog.updateSongCount(realCloudSongsList.size)
                    // A new adapter is built on each emission, carrying the current selection.
                    dialog.binding.songs.adapter = BackupRestorePlaylistDetailDialog.CloudSongAdapter(realCloudSongsList, restoredState.selectedFileNames)
                } else {
                    // Falls back to the declared count while showing no songs.
                    dialog.updateSongCount(currentPlaylist.songCount)
                    dialog.binding.songs.adapter = BackupRestorePlaylistDetailDialog.CloudSongAdapter(emptyList<CloudSong>(), restoredState.selectedFileNames)
                }
            }
        }
    }
}
