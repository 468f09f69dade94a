/*
 * Describes one backed-up song file and its props; sizeBytes defaults to -1 and the links default
 * to null.
 */
package dev.android.player.business.backup.model

data class CloudSong(
    val fileId: String,
    val fileName: String,
    val props: SongProps,
    val sizeBytes: Long = -1L,
    val coverThumbnailLink: String? = null,
    val thumbnailLink: String? = null,
)
