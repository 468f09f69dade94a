package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel

import app.cloud.index.CloudIndex

/**
 * Runs the cloud index's suspending check and returns its result.
 */
internal class EnsureCloudSyncedLambda(
    private val syncState: CloudIndex
) {
    suspend operator fun invoke() = syncState.ensureIndexed()
}
