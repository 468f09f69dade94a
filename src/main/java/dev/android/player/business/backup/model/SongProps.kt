/*
 * Flattens a song's tags and its cover and lyric file references into a string map, and rebuilds a
 * SongProps from such a map. from builds one out of a LocalSong plus optional SubResourceRefs.
 * toMap writes every field as a string and turns null into an empty string. fromMap reads empty or
 * unparsable values back as null, or as 0 for the track number. Text tags are cut to fixed UTF-8
 * byte limits on the way out, so a round trip can return shorter text.
 */
package dev.android.player.business.backup.model

import strings.StringDecoder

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

    /**
     * Each text tag is cut to a byte limit by truncateToUtf8Bytes, not to a character count; file
     * ids and names are written uncut.
     */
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

    @JvmField val KEY_TITLE: String = StringDecoder.i("", "")
    @JvmField val KEY_ARTIST: String = StringDecoder.i("", "")
    @JvmField val KEY_ALBUM: String = StringDecoder.i("", "")
    @JvmField val KEY_GENRE: String = StringDecoder.i("", "")
    @JvmField val KEY_TRACK_NUMBER: String = StringDecoder.i("", "")
    @JvmField val KEY_COVER_FILE_ID: String = StringDecoder.i("", "")
    @JvmField val KEY_COVER_FILE_NAME: String = StringDecoder.i("", "")
    @JvmField val KEY_COVER_SIZE_BYTES: String = StringDecoder.i("", "")
    @JvmField val KEY_LYRIC_FILE_ID: String = StringDecoder.i("", "")
    @JvmField val KEY_LYRIC_FILE_NAME: String = StringDecoder.i("", "")
    @JvmField val KEY_LYRIC_SIZE_BYTES: String = StringDecoder.i("", "")
    @JvmField val KEY_LYRIC_UPDATE_TIME: String = StringDecoder.i("", "")

    // A negative sizeBytes, such as SubResourceRef's default -1, becomes null, and a lyric
    // updateTime of zero or less is dropped, so toMap writes an empty value for them.
    fun from(local: LocalSong, cover: SubResourceRef?, lyric: SubResourceRef?): SongProps {
        return SongProps(
            title = local.title,
            artist = local.artist,
            album = local.album,
            genre = local.genre,
            trackNumber = local.trackNumber,
            coverFileId = cover?.fileId,
            coverFileName = cover?.fileName,
            coverSizeBytes = cover?.let { if (it.sizeBytes >= 0L) it.sizeBytes else null },
            lyricFileId = lyric?.fileId,
            lyricFileName = lyric?.fileName,
            lyricSizeBytes = lyric?.let { if (it.sizeBytes >= 0L) it.sizeBytes else null },
            lyricUpdateTime = local.lyric?.updateTime?.takeIf { it > 0L }
        )
    }

    // An unparsable track number falls back to 0; size and time fields that are empty or not
    // numbers come back as null.
    fun fromMap(map: Map<String, String>): SongProps = SongProps(
        title = map[StringDecoder.i("", "")]?.takeIf { it.isNotEmpty() },
        artist = map[StringDecoder.i("", "")]?.takeIf { it.isNotEmpty() },
        album = map[StringDecoder.i("", "")]?.takeIf { it.isNotEmpty() },
        genre = map[StringDecoder.i("", "")]?.takeIf { it.isNotEmpty() },
        trackNumber = map[StringDecoder.i("", "")]?.toIntOrNull() ?: 0,
        coverFileId = map[StringDecoder.i("", "")]?.takeIf { it.isNotEmpty() },
        coverFileName = map[StringDecoder.i("", "")]?.takeIf { it.isNotEmpty() },
        coverSizeBytes = map[StringDecoder.i("", "")]?.toLongOrNull(),
        lyricFileId = map[StringDecoder.i("", "")]?.takeIf { it.isNotEmpty() },
        lyricFileName = map[StringDecoder.i("", "")]?.takeIf { it.isNotEmpty() },
        lyricSizeBytes = map[StringDecoder.i("", "")]?.toLongOrNull(),
        lyricUpdateTime = map[StringDecoder.i("", "")]?.toLongOrNull(),
    )

    // Cuts to at most maxBytes UTF-8 bytes without splitting a multi-byte character.
    internal fun String.truncateToUtf8Bytes(maxBytes: Int): String {
        if (maxBytes <= 0) return ""
        val bytes = this.toByteArray(Charsets.UTF_8)

        // Text that already fits is returned unchanged; past this check bytes.size is greater than
        // maxBytes, so reading bytes[maxBytes] below stays in range.
        if (bytes.size <= maxBytes) return this

        var end = maxBytes
        // Steps back over continuation bytes (10xxxxxx) so end lands on a character's lead byte,
        // which is then left out. Example: "héllo" is 68 C3 A9 6C 6C 6F; with maxBytes 2, bytes[2]
        // is A9, end becomes 1 and the result is "h".
        while (end > 0 && (bytes[end].toInt() and 0xC0) == 0x80) {
            end--
        }

        return String(bytes, 0, end, Charsets.UTF_8)
    }
}

}
