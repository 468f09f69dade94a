package dev.android.player.business.backup.model

/**
 * A local playlist.
 * @param uuid Playlist UUID.
 * @param name Playlist name.
 * @param songFileNames **Ordered** list of file names of playlist songs.
 * @param currentPatchSongFileNames Song file names of the current patch. Empty by default.
 * @param cover Playlist cover (can be null).
 * @param estimatedBackupBytes Approximate bytes a backup of this playlist would upload.
 *  -1 by default.
 * @param coverSourceAudioPath Audio file path the cover was derived from (can be null).
 * */
data class LocalPlaylist(
    val uuid: String,
    val name: String,
    val songFileNames: List<String>,
    val currentPatchSongFileNames: List<String> = listOf(),
    val cover: LocalSubResource?,
    val estimatedBackupBytes: Long = -1L,
    val coverSourceAudioPath: String? = null,
) {
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + songFileNames.hashCode()
        result = 31 * result + currentPatchSongFileNames.hashCode()
        result = 31 * result + (cover?.hashCode() ?: 0)
        result = 31 * result + estimatedBackupBytes.hashCode()
        result = 31 * result + (coverSourceAudioPath?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalPlaylist) return false

        if (uuid != other.uuid) return false
        if (name != other.name) return false
        if (songFileNames != other.songFileNames) return false
        if (currentPatchSongFileNames != other.currentPatchSongFileNames) return false
        if (cover != other.cover) return false
        if (estimatedBackupBytes != other.estimatedBackupBytes) return false
        if (coverSourceAudioPath != other.coverSourceAudioPath) return false

        return true
    }
}
