/*
 * Reads songs, albums, artists and genres from the app's own database tables, and builds albums
 * from the system MediaStore's song rows. Each read maps a cursor through a shared converter. Any
 * exception is printed and yields an empty list, so callers cannot tell a failure from an empty
 * library.
 */
package app.library.db

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import androidx.sqlite.db.SupportSQLiteQueryBuilder
import app.database2.DatabaseProvider
import app.media.query2.SongProjection
import app.media.query2.albumsFromCursor
import app.media.query2.artistsFromCursor
import app.media.query2.genresFromCursor
import app.media.query2.songsFromCursor
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.Song

/** The library as the app's own database holds it (the tables that MusicSyncUtil fills). */
object MediaQueries {
    @JvmStatic
    fun getSongs(context: Context): List<Song> = readTable(context, "musics") { songsFromCursor(it, false) }

    @JvmStatic
    fun getAlbums(context: Context): List<Album> = readTable(context, "albums") { albumsFromCursor(it, false) }

    @JvmStatic
    fun getArtists(context: Context): List<Artist> = readTable(context, "artists") { artistsFromCursor(it, false) }

    @JvmStatic
    fun getGenres(context: Context): List<Genre> = readTable(context, "audio_genres") { genresFromCursor(it, false) }

    /**
     * Runs a whole-table query with no selection or order, and the use block closes the cursor
     * after the mapper has read it.
     */
    private fun <T> readTable(context: Context, table: String, mapper: (Cursor) -> List<T>): List<T> =
        try {
            DatabaseProvider.getDatabase(context).query(SupportSQLiteQueryBuilder.builder(table).create()).use(mapper)
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
}

/** The albums that the MediaStore's songs name, one per album id, with their song counts. */
fun Context.searchAlbums(): List<Album> {
    // A null cursor from the resolver or a failed query both give no songs, and so no albums.
    val songs = try {
        contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, SongProjection.projection, null, null, null)
            ?.use { songsFromCursor(it, true) } ?: emptyList()
    } catch (e: Exception) {
        e.printStackTrace()
        emptyList<Song>()
    }
    // Grouping by album id gives one album per id; e.g. three songs with albumId 5 give one album
    // with songCount 3, taking its name and artist from the first of them.
    return songs.groupBy { it.albumId }.map { (albumId, albumSongs) ->
        val first = albumSongs[0]
        Album().apply {
            id = albumId
            name = first.albumName ?: ""
            artistId = first.artistId
            artistName = first.artistName ?: ""
            songCount = albumSongs.size
            cover = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId).toString()
        }
    }
}
