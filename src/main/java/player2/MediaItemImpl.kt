package player2

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import dev.android.player.framework.data.model.Song
import media.MediaInfoHelper

/**
 * What the playback service shows of the item it plays: loaded from the item's uri by
 * [loadUri], read by the session metadata, the notification and the state broadcasts.
 */
class MediaItemImpl {
    @Volatile
    var song: Song? = null

    var id: Long = 0L
    var title: String = ""
    var album: String = ""
    var artist: String = ""
    var path: String = ""
    var size: Long = 0L
    var dateAdded: Long = 0L
    var duration: Int = 0

    /** Album id of the loaded song, 0 when it is not from MediaStore. */
    fun getAlbumId(): Long = song?.albumId ?: 0L

    /** Artist id of the loaded song, 0 when it is not from MediaStore. */
    fun getArtistId(): Long = song?.artistId ?: 0L

    /** The uri last loaded, null before the first load. */
    var uri: Uri? = null

    /**
     * Loads the song behind [uri]: the last path segment is its MediaStore id; a file path or an
     * unknown id falls back to what MediaInfoHelper knows of the source.
     */
    fun loadUri(context: Context, uri: Uri) {
        this.uri = uri
        val audioId = uri.lastPathSegment?.toLongOrNull()
        val loaded = if (audioId != null && audioId >= 0) query(context, audioId) else null
        if (loaded != null) {
            fromSong(loaded)
            return
        }
        val info = MediaInfoHelper.getInfo(context, uri)
        song = null
        id = audioId ?: info.id
        title = info.title
        album = ""
        artist = ""
        path = info.path
        size = info.size
        dateAdded = 0L
        duration = 0
    }

    fun fromSong(value: Song) {
        song = value
        id = value.id
        title = value.title ?: ""
        album = value.albumName ?: ""
        artist = value.artistName ?: ""
        path = value.path ?: ""
        size = value.size
        dateAdded = value.dateAdded
        duration = value.duration
    }

    private fun query(context: Context, audioId: Long): Song? {
        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ARTIST_ID,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DATE_ADDED
        )
        return try {
            val contentUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audioId)
            context.contentResolver.query(contentUri, projection, null, null, null)?.use { cursor ->
                if (!cursor.moveToFirst()) return null
                val song = Song(
                    cursor.getLong(0),
                    cursor.getLong(3),
                    cursor.getLong(5),
                    cursor.getString(1),
                    cursor.getString(4),
                    cursor.getString(6),
                    cursor.getInt(7),
                    0,
                    0L,
                    cursor.getString(2)
                )
                song.size = cursor.getLong(8)
                song.dateAdded = cursor.getLong(9)
                song
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
