package dev.android.player.business.backup.model

import Ab.b_2

data class SongProps(
    val title: String?,
    val artist: String?,
    val album: String?,
    val genre: String?,
    val trackNumber: Int,
    val coverFileId: String?,
    val coverFileName: String?,
    val coverSizeBytes: Long? = null,
    val lyricFileId: String?,
    val lyricFileName: String?,
    val lyricSizeBytes: Long? = null,
    val lyricUpdateTime: Long? = null
) {

    fun toMap(): Map<String, String> = mapOf(
        KEY_TRACK_NUMBER to trackNumber.toString(),
        KEY_TITLE to (title ?: "").truncateToUtf8Bytes(119),
        KEY_ARTIST to (artist ?: "").truncateToUtf8Bytes(118),
        KEY_ALBUM to (album ?: "").truncateToUtf8Bytes(119),
        KEY_GENRE to (genre ?: "").truncateToUtf8Bytes(119),
        KEY_COVER_FILE_ID to (coverFileId ?: ""),
        KEY_COVER_FILE_NAME to (coverFileName ?: ""),
        KEY_COVER_SIZE_BYTES to (coverSizeBytes?.toString() ?: ""),
        KEY_LYRIC_FILE_ID to (lyricFileId ?: ""),
        KEY_LYRIC_FILE_NAME to (lyricFileName ?: ""),
        KEY_LYRIC_SIZE_BYTES to (lyricSizeBytes?.toString() ?: ""),
        KEY_LYRIC_UPDATE_TIME to (lyricUpdateTime?.toString() ?: ""),
    )

companion object {
    const val DRIVE_PROP_MAX_BYTES = 124

    @JvmField val KEY_TITLE: String = b_2.i("", "")
    @JvmField val KEY_ARTIST: String = b_2.i("", "")
    @JvmField val KEY_ALBUM: String = b_2.i("", "")
    @JvmField val KEY_GENRE: String = b_2.i("", "")
    @JvmField val KEY_TRACK_NUMBER: String = b_2.i("", "")
    @JvmField val KEY_COVER_FILE_ID: String = b_2.i("", "")
    @JvmField val KEY_COVER_FILE_NAME: String = b_2.i("", "")
    @JvmField val KEY_COVER_SIZE_BYTES: String = b_2.i("", "")
    @JvmField val KEY_LYRIC_FILE_ID: String = b_2.i("", "")
    @JvmField val KEY_LYRIC_FILE_NAME: String = b_2.i("", "")
    @JvmField val KEY_LYRIC_SIZE_BYTES: String = b_2.i("", "")
    @JvmField val KEY_LYRIC_UPDATE_TIME: String = b_2.i("", "")

    fun from(song: LocalSong, coverRef: SubResourceRef?, lyricRef: SubResourceRef?): SongProps {
        return SongProps(
            title = song.title,
            artist = song.artist,
            album = song.album,
            genre = song.genre,
            trackNumber = song.trackNumber,
            coverFileId = coverRef?.fileId,
            coverFileName = coverRef?.fileName,
            coverSizeBytes = coverRef?.let { if (it.sizeBytes >= 0L) it.sizeBytes else null },
            lyricFileId = lyricRef?.fileId,
            lyricFileName = lyricRef?.fileName,
            lyricSizeBytes = lyricRef?.let { if (it.sizeBytes >= 0L) it.sizeBytes else null },
            lyricUpdateTime = song.lyric?.updateTime?.takeIf { it > 0L }
        )
    }

    fun fromMap(map: Map<String, String>): SongProps = SongProps(
        title = map[b_2.i("", "")]?.takeIf { it.isNotEmpty() },
        artist = map[b_2.i("", "")]?.takeIf { it.isNotEmpty() },
        album = map[b_2.i("", "")]?.takeIf { it.isNotEmpty() },
        genre = map[b_2.i("", "")]?.takeIf { it.isNotEmpty() },
        trackNumber = map[b_2.i("", "")]?.toIntOrNull() ?: 0,
        coverFileId = map[b_2.i("", "")]?.takeIf { it.isNotEmpty() },
        coverFileName = map[b_2.i("", "")]?.takeIf { it.isNotEmpty() },
        coverSizeBytes = map[b_2.i("", "")]?.toLongOrNull(),
        lyricFileId = map[b_2.i("", "")]?.takeIf { it.isNotEmpty() },
        lyricFileName = map[b_2.i("", "")]?.takeIf { it.isNotEmpty() },
        lyricSizeBytes = map[b_2.i("", "")]?.toLongOrNull(),
        lyricUpdateTime = map[b_2.i("", "")]?.toLongOrNull(),
    )

    // Cuts to at most maxBytes UTF-8 bytes without splitting a multi-byte character.
    internal fun String.truncateToUtf8Bytes(maxBytes: Int): String {
        if (maxBytes <= 0) return ""
        val bytes = this.toByteArray(Charsets.UTF_8)

        if (bytes.size <= maxBytes) return this

        var end = maxBytes
        while (end > 0 && (bytes[end].toInt() and 0xC0) == 0x80) {
            end--
        }

        return String(bytes, 0, end, Charsets.UTF_8)
    }
}

}
