/*
 * Points to one stored cover or lyric file; SongProps.from drops a negative sizeBytes.
 */
package dev.android.player.business.backup.model

data class SubResourceRef(
    val fileId: String?,
    val fileName: String,
    val sizeBytes: Long = -1L
)
