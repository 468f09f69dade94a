/*
 * Clears deleted ids locally by evicting song ids from the cloud index cache and deleting playlist
 * ids through chunked database deletes on the IO dispatcher, with the index taken from the
 * coordinator.
 */
package app.backup.helpers

import app.cloud.index.CloudIndex
import app.database.CloudDatabaseSchema
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import strings.StringDecoder

/** Removes deleted song and playlist ids from the local cloud index; failures other than cancellation are ignored. */
internal class DeleteLocalAction(
    private val deletedSongIds: Set<String>,
    private val deletedPlaylistIds: Set<String>,
    private val coordinator: RestoreDeleteCoordinator,
) {
    suspend operator fun invoke() {
        if (deletedSongIds.isEmpty() && deletedPlaylistIds.isEmpty()) return
        // Only a null result ends the call quietly; a non-null value that is not a CloudIndex
        // makes the cast throw, outside the try.
        val index = coordinator.songRepository() as CloudIndex? ?: return
        try {
            withContext(Dispatchers.IO) {
                index.evictCache(deletedSongIds)
                // Playlist deletion is skipped when there are no playlist ids, while evictCache
                // still gets the song set even if it is empty.
                if (deletedPlaylistIds.isNotEmpty()) {
                    val context = index.context
                    CloudDatabaseSchema.deleteInChunks(
                        context,
                        StringDecoder.decode(
                            "",
                            ""
                        ),
                        StringDecoder.decode(
                            "",
                            ""
                        ),
                        deletedPlaylistIds.toList(),
                    )
                }
            }
        } catch (e: Throwable) { if (e is CancellationException) throw e }
    }
}
