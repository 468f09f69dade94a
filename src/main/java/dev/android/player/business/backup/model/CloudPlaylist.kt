/*
 * Immutable record of one backed-up playlist: IDs, name, optional cover details, and its songs
 * listed by file name, count and hash.
 */
package dev.android.player.business.backup.model

/**
 * Most optional fields default to null, and songCount defaults to 0.
 */
data class CloudPlaylist(
    val fileId: String,
    val uuid: String,
    val name: String,
    val coverFileId: String?,
    val coverFileName: String?,
    val coverSizeBytes: Long? = null,
    val playlistJsonSizeBytes: Long? = null,
    val songFileNames: List<String>?,
    val songCount: Int = 0,
    val songsHash: String? = null,
    val firstSongFileName: String? = null,
    val firstSong: CloudSong? = null,
    val coverThumbnailLink: String? = null,
)
