package app.backup.items

import dev.android.player.business.backup.model.LocalSong

/** A local song picked for cloud backup, with the uuids of the picked playlists that hold it. */
data class LocalFileItem(
    val song: LocalSong,
    val playlistUuids: List<String>,
    val estimatedBytes: Long,
) {
    /** The picked song (the name the item key reads). */
    val entry: LocalSong get() = song
}
