package musicplayer.musicapp.playmusic.mp3player.ui.backup.helpers

import app.backup.items.CloudFileItem
import app.backup.items.LocalFileItem
import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.business.backup.model.LocalPlaylist

/** Bytes a backup or restore run will move, and whether the user's Drive has room for them. */
object BRBytesEstimator {

    enum class CloudSpaceResult { SUFFICIENT, INSUFFICIENT, UNREACHABLE }

    /** Sum of the known sizes of the picked songs and playlists; unknown sizes count as 0. */
    fun estimate(items: List<*>): Long = items.sumOf { item ->
        when (item) {
            is LocalFileItem -> item.estimatedBytes.coerceAtLeast(0L)
            is LocalPlaylist -> item.estimatedBackupBytes.coerceAtLeast(0L)
            is CloudFileItem -> item.sizeBytes.coerceAtLeast(0L)
            is CloudPlaylist -> (item.coverSizeBytes ?: 0L).coerceAtLeast(0L) + (item.playlistJsonSizeBytes ?: 0L).coerceAtLeast(0L)
            else -> 0L
        }
    }

    suspend fun hasEnoughSpaceInCloud(requiredBytes: Long): CloudSpaceResult =
        CloudSpaceCheck(requiredBytes).checkCloudSpace()
}
