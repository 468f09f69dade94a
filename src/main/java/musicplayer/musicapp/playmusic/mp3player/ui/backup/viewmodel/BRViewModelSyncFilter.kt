package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import musicplayer.musicapp.playmusic.mp3player.business.backup.CloudSyncManager

/**
 * Forwards only [CloudSyncManager.SyncState.DONE] values of the [CloudSyncManager] state downstream;
 * every other state is dropped.
 */
class BRViewModelSyncFilter(private val downstream: FlowCollector<CloudSyncManager.SyncState>) : FlowCollector<CloudSyncManager.SyncState> {
    override suspend fun emit(
        value: CloudSyncManager.SyncState,
    ) {
        if (value == CloudSyncManager.SyncState.DONE)
            downstream.emit(value)
    }
}
