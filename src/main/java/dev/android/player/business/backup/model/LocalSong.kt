/*
 * Holds one local song's metadata, its audio file and its optional cover and lyric resources, with
 * equality and hashing defined over every field.
 */
package dev.android.player.business.backup.model

import java.io.File

/**
 * Represents a local song.
 * */
data class LocalSong(
    val id: Long,
    val title: String?,
    val artist: String?,
    val album: String?,
    val genre: String?,
    val trackNumber: Int,
    val file: File,
    val cover: LocalSubResource?,
    val lyric: LocalSubResource?,
) {
    /**
     * Folds each field into the hash with multiplier 31, using 0 for a null title, artist, album,
     * genre, cover or lyric, so songs that are equal under equals get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (artist?.hashCode() ?: 0)
        result = 31 * result + (album?.hashCode() ?: 0)
        result = 31 * result + (genre?.hashCode() ?: 0)
        result = 31 * result + trackNumber
        result = 31 * result + file.hashCode()
        result = 31 * result + (cover?.hashCode() ?: 0)
        result = 31 * result + (lyric?.hashCode() ?: 0)
        return result
    }

    /**
     * Returns false at the first field that differs; cover and lyric compare with their own
     * equals, so two songs differ when a sub-resource's file, name or update time differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalSong) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (artist != other.artist) return false
        if (album != other.album) return false
        if (genre != other.genre) return false
        if (trackNumber != other.trackNumber) return false
        if (file != other.file) return false
        if (cover != other.cover) return false
        if (lyric != other.lyric) return false

        return true
    }
}
