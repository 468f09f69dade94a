package app.library.db

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import dev.android.player.framework.data.model.Song

object SongTagWriter {

    /**
     * Writes the song's title, artist, album, genre and track into the media store's row for it (the system
     * writes them on to the file where it may). True when the row changed.
     */
    @JvmStatic
    fun writeToFile(context: Context, song: Song): Boolean {
        val values = ContentValues().apply {
            put(MediaStore.Audio.Media.TITLE, song.title)
            put(MediaStore.Audio.Media.ARTIST, song.artistName)
            put(MediaStore.Audio.Media.ALBUM, song.albumName)
            put(MediaStore.Audio.Media.GENRE, song.genre)
            put(MediaStore.Audio.Media.TRACK, song.EditorTrack)
        }
        val uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.id)
        return try {
            context.contentResolver.update(uri, values, null, null) > 0
        } catch (e: SecurityException) {
            false
        }
    }
}
