/*
 * Reads albums, artists, genres and songs from the device's MediaStore through the ContentResolver
 * and turns each cursor into model objects with the query2 helpers. Every loader swallows its
 * exceptions and returns whatever it had gathered by then. A null cursor yields an empty list. The
 * `query*` functions wrap the loaders to give typed lists, and `getAlbums` also merges in albums
 * from `searchAlbums`.
 */
package app.media.query

import android.content.Context
import android.provider.MediaStore
import android.provider.MediaStore.Audio.Albums
import android.provider.MediaStore.Audio.Artists
import android.provider.MediaStore.Audio.Genres
import android.util.Log
import app.library.db.searchAlbums
import app.media.query2.AlbumProjection
import app.media.query2.ArtistProjection
import app.media.query2.GenreProjection
import app.media.query2.SongProjection
import app.media.query2.albumsFromCursor
import app.media.query2.artistsFromCursor
import app.media.query2.genresFromCursor
import app.media.query2.songsFromCursor
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.Song

object MediaLoader
{
    /**Get a list of [Album]s, followed by the albums from [searchAlbums] whose ids aren't in it yet*/
    @JvmStatic
    fun getAlbums(context: Context): ArrayList<Album>
    {
        val albums = ArrayList<Album>()

        try
        {
            val projection = AlbumProjection.projection

            // The `use` call closes the cursor even if conversion throws.
            context.contentResolver.query(
                    Albums.EXTERNAL_CONTENT_URI,
                    projection,
                    null, null, null
            )?.use { cursor ->
                albums.addAll(albumsFromCursor(cursor, true))
            }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            Log.getStackTraceString(e)
            // A failed MediaStore query skips the merge step and returns the albums collected so
            // far.
            return albums
        }

        try
        {
            val hiddenAlbums = context.searchAlbums()
            // A set gives constant-time lookups, but duplicates inside `hiddenAlbums` itself are
            // not removed. MediaStore ids {1,2} and search ids {2,3} give albums 1, 2, 3 in that
            // order.
            val unhiddenIds = albums.asSequence().map { it.id }.toSet()

            for (album in hiddenAlbums)
            {
                if (!unhiddenIds.contains(album.id)){
                    albums.add(album)
                }
            }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            Log.getStackTraceString(e)
            return albums
        }

        return albums
    }

    /**Get a list of [Artist]s*/
    @JvmStatic
    fun getArtists(context: Context): ArrayList<Any>
    {
        val artists = ArrayList<Any>()

        val projection = ArtistProjection.projection
        try
        {
            // A null cursor leaves the list empty without raising an error.
            context.contentResolver.query(Artists.EXTERNAL_CONTENT_URI, projection, null, null, null)
                    ?.use { cursor -> artists.addAll(artistsFromCursor(cursor, true)) }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            Log.getStackTraceString(e)
            return artists
        }

        return artists
    }

    /**Get a list of [Genre]s*/
    @JvmStatic
    fun getGenres(context: Context): ArrayList<Any>
    {
        val genres = ArrayList<Any>()

        val projection = GenreProjection.projection

        try
        {
            context.contentResolver.query(Genres.EXTERNAL_CONTENT_URI, projection, null, null, null)
                    ?.use { cursor -> genres.addAll(genresFromCursor(cursor, true)) }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            Log.getStackTraceString(e)
            return genres
        }

        return genres
    }

    /**Get the songs whose titles don't start with any of the excluded prefixes*/
    @JvmStatic
    fun getBackupSongs(context: Context): ArrayList<Any>
    {
        val songs = ArrayList<Any>()

        val projection = SongProjection.projection

        try
        {
            // The backup and playlist prefixes are what keep those files out of the song list.
            val excludeStrings: Iterable<String> = arrayOf("ManualBackup_", "AutoBackup_", "ManualPlaylist_", "AutoPlaylist_").asList()

            // One `NOT LIKE ?` clause is made per prefix and they are joined with AND, so a title
            // must miss all four patterns. The clause count has to match the argument count built
            // below.
            val selection = excludeStrings.joinToString(separator = " AND ") {
                "${MediaStore.Audio.Media.TITLE} NOT LIKE ?"
            }

            // Adding `%` makes each pattern a prefix match, such as "AutoBackup_%". In SQL LIKE
            // the `_` also matches any single character.
            val exludeBackups = excludeStrings.map { "$it%" }.toTypedArray()

            context.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    exludeBackups,
                    null)
                    ?.use { cursor -> songs.addAll(songsFromCursor(cursor, true)) }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            Log.getStackTraceString(e)
            return songs
        }

        return songs
    }

    /** The MediaStore's songs, typed (see [getBackupSongs]). */
    @JvmStatic
    fun querySongs(context: Context): List<Song> = getBackupSongs(context).filterIsInstance<Song>()

    // This returns the same list `getAlbums` builds, with no filtering.
    @JvmStatic
    fun queryAlbums(context: Context): List<Album> = getAlbums(context)

    // `filterIsInstance` drops any element that is not an Artist.
    @JvmStatic
    fun queryArtists(context: Context): List<Artist> = getArtists(context).filterIsInstance<Artist>()

    // `filterIsInstance` drops any element that is not a Genre.
    @JvmStatic
    fun queryGenres(context: Context): List<Genre> = getGenres(context).filterIsInstance<Genre>()
}
