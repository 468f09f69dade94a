/*
 * Runs one playlist's song-name fetch while holding a permit from a shared semaphore, so all
 * callers sharing that semaphore limit how many fetches run at once.
 */
package app.cloud.index

import dev.android.player.business.backup.model.CloudPlaylist
import kotlinx.coroutines.sync.Semaphore

class PlaylistFetchLambda(
    private val semaphore: Semaphore,
    private val cloudIndex: CloudIndex,
    private val playlist: CloudPlaylist
) {
    suspend operator fun invoke(): List<String>? {
        semaphore.acquire()
        return try {
            cloudIndex.fetchSongFileNames(playlist)
        } finally {
            semaphore.release()
        }
    }
}
