/*
 * Deletes the given playlists and then the given songs from the cloud one at a time on the IO
 * dispatcher. It stops early once the coordinator's running flag is set and publishes progress to
 * pendingRequest after each attempt. At the end it hands the deleted ids and file names to
 * DeletedItemsLambda, picks an outcome, sends it to viewModel and eventFlow, and clears
 * pendingRequest.
 */
package app.backup.helpers

import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.business.backup.model.CloudSong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * It also works as a suspend (CoroutineScope) -> Unit block, so it can be passed straight to a
 * coroutine builder; the scope argument is ignored.
 */
internal class RequestDeleteLambda(
    private val playlists: List<CloudPlaylist>,
    private val coordinator: RestoreDeleteCoordinator,
    private val total: Int,
    private val songs: List<CloudSong>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend fun invoke() {
        val deletedPlaylistIds = HashSet<String>()
        val deletedSongNames = HashSet<String>()
        // Counts every attempted item, deleted or not, so progress still reaches total when some
        // deletions fail; e.g. 2 playlists and 3 songs with total 5 publish Span(1, 5) through
        // Span(5, 5).
        var processed = 0

        for (playlist in playlists) {
            // Once the flag is set, the remaining items are skipped
            if (coordinator.running.get()) break
            val deleted = withContext(Dispatchers.IO) {
                PlaylistDeleteLambda(coordinator, playlist).invoke()
            }
            if (deleted) deletedPlaylistIds.add(playlist.uuid)
            processed++
            coordinator.pendingRequest.value =
                RestoreDeleteCoordinator.Span(processed, total)
        }

        for (song in songs) {
            if (coordinator.running.get()) break
            val deleted = withContext(Dispatchers.IO) {
                SongDeleteLambda(coordinator, song).invoke()
            }
            if (deleted) deletedSongNames.add(song.fileName)
            processed++
            coordinator.pendingRequest.value =
                RestoreDeleteCoordinator.Span(processed, total)
        }

        // Runs with whatever was deleted, also after an early stop
        withContext(Dispatchers.IO) {
            DeletedItemsLambda(deletedPlaylistIds, deletedSongNames, coordinator).invoke()
        }

        val cancelled = coordinator.running.get()
        val hasAnyDeleted = deletedPlaylistIds.isNotEmpty() || deletedSongNames.isNotEmpty()

        // Flag set with deletions gives Count, flag set without gives Empty, no flag with
        // deletions gives Total, and neither gives Cancelled; only the two cases with deletions
        // call showProgress.
        val result: RestoreDeleteCoordinator.DeleteOutcome = when {
            cancelled && hasAnyDeleted -> {
                coordinator.showProgress(deletedPlaylistIds.size, deletedSongNames.size)
                RestoreDeleteCoordinator.DeleteOutcome.Count(
                    deletedPlaylistIds.size,
                    deletedSongNames.size
                )
            }

            cancelled -> RestoreDeleteCoordinator.DeleteOutcome.Empty
            hasAnyDeleted -> {
                coordinator.showProgress(deletedPlaylistIds.size, deletedSongNames.size)
                RestoreDeleteCoordinator.DeleteOutcome.Total(
                    deletedPlaylistIds.size,
                    deletedSongNames.size
                )
            }

            else -> RestoreDeleteCoordinator.DeleteOutcome.Cancelled
        }

        coordinator.viewModel(result, deletedPlaylistIds, deletedSongNames)
        coordinator.eventFlow.tryEmit(result)
        // Cleared only after the outcome is emitted, so observers keep seeing progress until the
        // result is out.
        coordinator.pendingRequest.value = null
    }
}
