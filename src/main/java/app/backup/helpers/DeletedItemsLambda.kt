package app.backup.helpers

import app.cloud.index.CloudIndex

/** Drops the playlists that were deleted from the cloud from the local cloud index. */
internal class DeletedItemsLambda(
    private val playlistUuids: Set<String>,
    private val songFileNames: Set<String>,
    private val coordinator: RestoreDeleteCoordinator,
) {
    fun invoke() {
        val index = coordinator.songRepository.invoke() as? CloudIndex ?: return
        index.evictCache(playlistUuids)
    }
}
