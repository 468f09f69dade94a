/*
 * Runs the coordinator's cloud deletion for one playlist and returns whether it succeeded.
 */
package app.backup.helpers

import dev.android.player.business.backup.model.CloudPlaylist

internal class PlaylistDeleteLambda(
    private val coordinator: RestoreDeleteCoordinator,
    private val playlist: CloudPlaylist
) {
    suspend fun invoke(): Boolean {
        return coordinator.tryDeletePlaylistOnCloud(playlist)
    }
}
