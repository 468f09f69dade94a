/*
 * Runs the coordinator's cloud deletion for one song and returns whether it succeeded.
 */
package app.backup.helpers

import dev.android.player.business.backup.model.CloudSong

internal class SongDeleteLambda(
    private val coordinator: RestoreDeleteCoordinator,
    private val song: CloudSong
) {
    suspend fun invoke(): Boolean {
        return coordinator.tryDeleteSongOnCloud(song)
    }
}
