package app.backup.items

import dev.android.player.business.backup.model.CloudSong

/** A cloud song picked for restore, with the uuids of the picked playlists that hold it. */
data class CloudFileItem(
    val song: CloudSong,
    val playlistUuids: List<String>,
    val sizeBytes: Long,
) {
    /** The picked song (the name the item key reads). */
    val entry: CloudSong get() = song
}
