package dev.android.player.framework.data.model

/**
 * 云端托管的歌单记录：本地歌单 ↔ 云端文件的映射。
 */
data class CloudPlaylistRecord(
    val playlistUuid: String,
    val cloudFileId: String,
    val name: String?,
    val coverFileId: String?,
    val coverFileName: String?,
    val coverSizeBytes: Long?,
    val songsHash: String?,
)
