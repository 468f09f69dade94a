package app.backup.items

import dev.android.player.business.backup.model.CloudSong

/** A cloud song picked for restore, with the uuids of the picked playlists that hold it. */
data class CloudFileItem(
    val song: CloudSong,
    val playlistUuids: List<String>,
    val sizeBytes: Long,
)
