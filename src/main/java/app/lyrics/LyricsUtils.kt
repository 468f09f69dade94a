package app.lyrics

import android.content.Intent
import android.database.Cursor
import android.os.Build
import android.os.Parcelable
import app.function.MultiRoleFunction
import app.lyrics.listeners.SongInfo
import app.util.AppUtils
import dev.android.player.lyrics.provider.data.LyricsFile

// File: LyricsUtils.kt
/**
 * Maps a database row aligned with [LyricsFile] columns to a model instance.
 *
 * @param cursor cursor positioned on a row
 * @return lyrics file record
 */
fun lyricsFromCursor(cursor: Cursor): LyricsFile {
    val key =
        cursor.getString(cursor.getColumnIndexOrThrow(strings.StringDecoder.i("", "")))
    val path =
        cursor.getString(cursor.getColumnIndexOrThrow(strings.StringDecoder.i("", "")))
    val sources =
        cursor.getString(cursor.getColumnIndexOrThrow(strings.StringDecoder.i("", "")))
    val extension =
        cursor.getString(cursor.getColumnIndexOrThrow(strings.StringDecoder.i("", "")))
    val update = MultiRoleFunction.getLongColumn("", "", cursor)
    val expired =
        MultiRoleFunction.getLongColumn("", "", cursor)
    val lyricsFile = LyricsFile()
    lyricsFile.key = key
    lyricsFile.path = path
    lyricsFile.sources = sources
    lyricsFile.extension = extension
    lyricsFile.update = update
    lyricsFile.expired = expired
    return lyricsFile
}

/**
 * Stable cache key derived from title and artist.
 *
 * @param song song metadata bundle
 * @return hex digest
 */
fun lyricsCacheKeyFromSong(song: SongInfo): String {
    return AppUtils.digestHex(song.title + song.artist)!!
}

/**
 * Reads a parcelable from an intent, using the API-33 typed overload when available.
 */
fun <T : Parcelable> Intent.getParcelableExtraCompat(key: String, clazz: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getParcelableExtra(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        this.getParcelableExtra(key)
    }
}

/**
 * Checks whether a record from the matching source has passed its expiry time (in seconds).
 *
 * @param item lyrics file metadata
 * @return `true` when the record is expired
 */
fun isLyricsExpired(item: LyricsFile): Boolean {
    return item.sources == strings.StringDecoder.i("", "") &&
        System.currentTimeMillis() / 1000 > item.expired
}

/** The functions of this file under the names that callers use. */
object LyricsUtils {
    @JvmStatic
    fun getKey(song: SongInfo): String = lyricsCacheKeyFromSong(song)

    @JvmStatic
    fun keyOf(song: SongInfo): String = lyricsCacheKeyFromSong(song)

    @JvmStatic
    fun fromCursor(cursor: Cursor): LyricsFile = lyricsFromCursor(cursor)

    @JvmStatic
    fun isLyricsExpired(item: LyricsFile): Boolean = app.lyrics.isLyricsExpired(item)

    @JvmStatic
    fun <T : Parcelable> getParcelableExtraCompat(intent: Intent, key: String, clazz: Class<T>): T? =
        intent.getParcelableExtraCompat(key, clazz)
}
