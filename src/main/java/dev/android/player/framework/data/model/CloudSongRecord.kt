/*
 * Immutable record linking a song file name to its cloud file id, with optional tags and optional
 * cover and lyric file details.
 */
package dev.android.player.framework.data.model

data class CloudSongRecord(
    val songFileName: String,
    val cloudFileId: String,
    val title: String?,
    val artist: String?,
    val album: String?,
    val genre: String?,
    val trackNumber: Int?,
    val coverFileId: String?,
    val coverFileName: String?,
    val coverSizeBytes: Long?,
    val lyricFileId: String?,
    val lyricFileName: String?,
    val lyricSizeBytes: Long?,
    val lyricUpdateTime: Long?
)
