/*
 * Copies songs, albums, artists and genres that the MediaStore reports but the local database
 * lacks into the local tables, then prunes stale rows. The sync entry point runs one pass per
 * kind: getDiffs builds the missing set, a save method inserts it inside a database transaction,
 * and a change notification goes out only when something was found. Songs must be saved before
 * genres, because saveGenres fills genre columns on existing musics rows. Once every kind is
 * inserted, songs whose path the MediaStore no longer has are deleted, and only then are albums
 * with no remaining songs removed.
 */
package app.media.query

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore
import androidx.sqlite.db.SupportSQLiteQueryBuilder
import app.database2.DatabaseProvider
import app.database.ProviderContract
import app.library.db.MediaQueries
import app.prefs.FileLogger
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.Song
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.stream.Collectors

/**
 * Stateless holder; every method takes a Context and fetches the database and content resolver on
 * each call.
 */
object MusicSyncUtil {

    @JvmStatic
    fun sync(context: Context): HashMap<String, Any> {
        FileLogger.getInstance(context).log("Begin Sync")
        val resultMap = HashMap<String, Any>()
        try {
            val contentResolver = context.contentResolver
            // song.
            FileLogger.getInstance(context).log("Begin to sync songs")
            val songList = ArrayList<Any>()
            songList.addAll(getDiffs<Song>(context))
            // saveSongs rethrows its exceptions, unlike the other save methods, so a failed song
            // insert skips all later steps, including the song count entry, which is written only
            // after this call.
            saveSongs(context, songList)
            resultMap["sync_songs_size"] = songList.size
            FileLogger.getInstance(context).log("Sync songs size:" + songList.size)
            // Observers of the songs URI are told only when at least one new song was inserted; an
            // empty pass stays silent.
            if (songList.size > 0) {
                contentResolver.notifyChange(
                    ProviderContract.Songs.CONTENT_URI,
                    null
                )
            }

            // album.
            FileLogger.getInstance(context).log("Begin to sync albums")
            val albumList = ArrayList<Any>()
            albumList.addAll(getDiffs<Album>(context))
            // Albums, artists and genres record their counts before saving, and their save methods
            // swallow errors, so a reported count does not prove the rows were written.
            resultMap["sync_albums_size"] = albumList.size
            FileLogger.getInstance(context).log("Sync albums size:" + albumList.size)
            saveAlbums(context, albumList)
            if (albumList.size > 0) {
                contentResolver.notifyChange(
                    ProviderContract.Albums.CONTENT_URI,
                    null
                )
            }

            // artist.
            FileLogger.getInstance(context).log("Begin to sync artists")
            val artistList = ArrayList<Any>()
            artistList.addAll(getDiffs<Artist>(context))
            resultMap["sync_artists_size"] = artistList.size
            FileLogger.getInstance(context).log("Sync artists size:" + artistList.size)
            saveArtists(context, artistList)
            if (artistList.size > 0) {
                contentResolver.notifyChange(
                    ProviderContract.Artists.CONTENT_URI,
                    null
                )
            }

            // genres.
            FileLogger.getInstance(context).log("Begin to sync genres")
            val genreList = ArrayList<Any>()
            genreList.addAll(getDiffs<Genre>(context))
            resultMap["sync_genres_size"] = genreList.size
            FileLogger.getInstance(context).log("Sync genres size:" + genreList.size)
            // Runs after saveSongs on purpose: it writes genre_id and genre into musics rows,
            // which must already exist for the update to match.
            saveGenres(context, genreList)
            if (genreList.size > 0) {
                contentResolver.notifyChange(
                    ProviderContract.Genres.CONTENT_URI,
                    null
                )
            }

            FileLogger.getInstance(context).log("Delete songs which not exist in local")
            // Deletion is by file path, not by id, so it must follow the inserts to avoid judging
            // rows against a partly filled table.
            removeMissingSongs(context)
            FileLogger.getInstance(context).log("Delete albums which not exist in local")
            // Must follow removeMissingSongs so albums whose last song was just deleted are
            // counted as orphans.
            removeOrphanAlbums(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        FileLogger.getInstance(context).log("End Sync")
        return resultMap
    }

    // Items that the MediaStore has but the local database does not, keyed by id.
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> getDiffs(context: Context): Collection<T> {
        // Each branch keys MediaStore items by id, then removes every id already stored, keeping
        // insertion order. Example: MediaStore ids 1, 2, 3 and stored ids 2, 4 give 1, 3 in that
        // order; stored id 4 is ignored. With a duplicate MediaStore id, the later item replaces
        // the value but the key keeps its first position.
        val diffs: List<Any> = when (T::class.java) {
            Song::class.java -> {
                val localSongs = MediaLoader.querySongs(context)
                val storedSongs = MediaQueries.getSongs(context)
                val diffMap = LinkedHashMap<Long, Song>()
                synchronized(localSongs) {
                    for (song in localSongs) {
                        diffMap[song.id] = song
                    }
                }
                synchronized(storedSongs) {
                    for (song in storedSongs) {
                        diffMap.remove(song.id)
                    }
                }
                diffMap.values.toList()
            }

            Album::class.java -> {
                val localAlbums = MediaLoader.queryAlbums(context)
                val storedAlbums = MediaQueries.getAlbums(context)
                val diffMap = LinkedHashMap<Long, Album>()
                synchronized(localAlbums) {
                    for (album in localAlbums) {
                        diffMap[album.id] = album
                    }
                }
                synchronized(storedAlbums) {
                    for (album in storedAlbums) {
                        diffMap.remove(album.id)
                    }
                }
                diffMap.values.toList()
            }

            Genre::class.java -> {
                val localGenres = MediaLoader.queryGenres(context)
                val storedGenres = MediaQueries.getGenres(context)
                val diffMap = LinkedHashMap<Long, Genre>()
                synchronized(localGenres) {
                    for (genre in localGenres) {
                        diffMap[genre.id] = genre
                    }
                }
                synchronized(storedGenres) {
                    for (genre in storedGenres) {
                        diffMap.remove(genre.id)
                    }
                }
                diffMap.values.toList()
            }

            Artist::class.java -> {
                val localArtists = MediaLoader.queryArtists(context)
                val storedArtists = MediaQueries.getArtists(context)
                val diffMap = LinkedHashMap<Long, Artist>()
                synchronized(localArtists) {
                    for (artist in localArtists) {
                        diffMap[artist.id] = artist
                    }
                }
                synchronized(storedArtists) {
                    for (artist in storedArtists) {
                        diffMap.remove(artist.id)
                    }
                }
                diffMap.values.toList()
            }

            else -> emptyList()
        }
        // The branch chosen by T's runtime class guarantees the elements are really T.
        return diffs as Collection<T>
    }

    @JvmStatic
    fun saveSongs(context: Context, songs: ArrayList<Any>) {
        val helper = DatabaseProvider.getDatabase(context)
        val transaction = helper.newTransaction()
        try {
            var i = 0
            val size = songs.size
            // Index loop over a size read once; the list is not expected to change during the
            // insert.
            while (i < size) {
                val song = songs[i] as Song
                i += 1
                val value = ContentValues()
                value.put("_id", song.id)
                value.put("title", song.title)
                value.put("album_id", song.albumId)
                value.put("album", song.albumName)
                value.put("artist_id", song.artistId)
                value.put("artist", song.artistName)
                value.put("_data", song.path)
                value.put("duration", song.duration)
                value.put("_size", song.size)
                value.put("track", song.track)
                value.put("data_added", song.dateAdded)
                value.put("data_modified", song.dateModified)
                value.put("cover_url", song.cover)
                // Genre columns are set only when the song has a genre name, leaving them for
                // saveGenres, whose update touches only rows where both genre_id and genre are
                // null.
                if (song.genre != null) {
                    value.put("genre_id", song.genreId)
                    value.put("genre", song.genre)
                }
                // With CONFLICT_IGNORE, a row that conflicts with a stored one is skipped instead
                // of overwriting it.
                helper.insert("musics", SQLiteDatabase.CONFLICT_IGNORE, value)
                value.clear()
            }
            // Marked successful only after every row is inserted, so a thrown cast or insert error
            // leaves the batch unmarked when end() runs.
            transaction.markSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        } finally {
            transaction.end()
        }
    }

    @JvmStatic
    fun saveAlbums(context: Context, albums: ArrayList<Any>) {
        // Early return avoids opening a transaction for nothing; saveArtists and saveGenres do the
        // same.
        if (albums.isEmpty()) return

        val helper = DatabaseProvider.getDatabase(context)
        val transaction = helper.newTransaction()
        try {
            for (oAlbum in albums) {
                val album = oAlbum as Album
                val value = ContentValues()
                value.put("_id", album.id)
                value.put("album", album.name)
                value.put("artist_id", album.artistId)
                value.put("artist", album.artistName)
                value.put("album_art", album.cover)
                helper.insert("albums", SQLiteDatabase.CONFLICT_IGNORE, value)
            }
            // Errors are printed and swallowed here, so the caller cannot tell a failed album
            // batch from a successful one.
            transaction.markSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            transaction.end()
        }
    }

    @JvmStatic
    fun saveArtists(context: Context, artists: ArrayList<Any>) {
        if (artists.isEmpty()) return

        val helper = DatabaseProvider.getDatabase(context)
        val transaction = helper.newTransaction()
        try {
            for (oArtist in artists) {
                val artist = oArtist as Artist
                val value = ContentValues()
                value.put("_id", artist.id)
                value.put("artist", artist.name)
                helper.insert("artists", SQLiteDatabase.CONFLICT_IGNORE, value)
            }
            transaction.markSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            transaction.end()
        }
    }

    @JvmStatic
    fun saveGenres(
        context: Context,
        genres: java.util.ArrayList<Any>
    ) {
        if (genres.isEmpty()) return
        val helper = DatabaseProvider.getDatabase(context)
        val transaction = helper.newTransaction()
        try {
            // Member URIs are collected while inserting genres and queried afterwards, so every
            // new genre row exists before membership is processed.
            val memberUris = java.util.ArrayList<Uri>()
            // Holds only the genres in this batch, so the musics update below runs only for
            // members of newly added genres.
            val genreMap = java.util.HashMap<Long, Genre>()
            for (oGenre in genres) {
                val genre = oGenre as Genre
                val value = ContentValues()
                value.put("_id", genre.id)
                value.put("name", genre.name)
                helper.insert("audio_genres", SQLiteDatabase.CONFLICT_IGNORE, value)
                genreMap[genre.id] = genre
                // Per-genre MediaStore URI listing the audio items that belong to that genre on
                // external storage.
                val uri = MediaStore.Audio.Genres.Members.getContentUri("external", genre.id)
                memberUris.add(uri)
            }
            for (uri in memberUris) {
                val cursor =
                    context.contentResolver.query(uri, null, null, null, null) ?: continue
                cursor.use {
                    while (cursor.moveToNext()) {
                        val audioId =
                            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Genres.Members.AUDIO_ID))
                        val genreId =
                            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Genres.Members.GENRE_ID))
                        val value = ContentValues()
                        value.put(MediaStore.Audio.Genres.Members.AUDIO_ID, audioId)
                        value.put(MediaStore.Audio.Genres.Members.GENRE_ID, genreId)
                        helper.insert("audio_genres_map", SQLiteDatabase.CONFLICT_IGNORE, value)
                        // Looks up by the GENRE_ID column the row reports rather than the genre
                        // whose URI was queried.
                        val genre = genreMap[genreId]
                        if (genre != null) {
                            val updateValue = ContentValues()
                            updateValue.put("genre_id", genre.id)
                            updateValue.put("genre", genre.name)
                            // A song already carrying a genre keeps it; only a song with both
                            // columns null takes this genre, so the first matching genre processed
                            // wins.
                            helper.update(
                                "musics",
                                SQLiteDatabase.CONFLICT_IGNORE,
                                updateValue,
                                "genre_id is null AND genre is null AND _id=?",
                                audioId.toString()
                            )
                        }
                    }
                }
            }
            transaction.markSuccessful()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            transaction.end()
        }
    }

    @JvmStatic
    fun removeMissingSongs(context: Context) {
        val helper = DatabaseProvider.getDatabase(context)
        val transaction = helper.newTransaction()
        try {
            // Local songs.
            val localTrueSongs: Map<String?, Long> = context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                arrayOf("_data", "_id"),
                null,
                null,
                null
            )?.use { cursor ->
                val nameIndex = cursor.getColumnIndexOrThrow("_data")
                val idIndex = cursor.getColumnIndexOrThrow("_id")
                val map = HashMap<String?, Long>(cursor.count)
                while (cursor.moveToNext()) {
                    map[cursor.getString(nameIndex)] = cursor.getLong(idIndex)
                }
                map
            } ?: emptyMap()

            // MusicsDB.
            val musicSql =
                SupportSQLiteQueryBuilder.builder("musics")
                    .columns(arrayOf("_id", "_data"))
                    .create()
            // Reads every path and id from the musics table; a null cursor gives an empty list and
            // nothing is deleted.
            val dbSongs: List<Pair<String?, Long>> =
                (helper.query(musicSql)?.use { cursor ->
                    val list = java.util.ArrayList<kotlin.Pair<String?, Long>>(
                        cursor.count
                    )
                    while (cursor.moveToNext()) {
                        list.add(
                            Pair(
                                cursor.getString(
                                    cursor.getColumnIndexOrThrow("_data")
                                ),
                                cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
                            )
                        )
                    }
                    list
                } ?: emptyList())

            if (dbSongs.isNotEmpty()) {
                // Keeps stored songs whose path is absent from the MediaStore. Example: stored
                // ("/a.mp3", 7) and MediaStore ("/a.mp3", 9) survive despite the differing ids;
                // stored ("/b.mp3", 8) with no match is removed.
                val songsNeedToDelete = dbSongs.parallelStream()
                    .filter { dbSong: Pair<String?, Long> -> !localTrueSongs.containsKey(dbSong.first) }
                    .collect(Collectors.toList())
                for (songToDelete in songsNeedToDelete) {
                    // Delete not exist song.
                    val path = songToDelete.first
                    val songId = songToDelete.second
                    FileLogger.getInstance(context)
                        .log("Delete not exist song: id: " + songId + ", path: " + path)
                    // Removes the song from musics and the playback queue by id, and from
                    // playlists by path, all inside the same transaction.
                    helper.delete("musics", "_id=?", *arrayOf(songId.toString()))
                    helper.delete("playbackqueue", "trackid=?", *arrayOf(songId.toString()))
                    helper.delete("playlist_music", "_data=?", *arrayOf(path))
                }
            }
            // Reached only if every delete succeeded; an exception leaves the transaction unmarked
            // when it ends.
            transaction.markSuccessful()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            transaction.end()
        }
    }

    @JvmStatic
    fun removeOrphanAlbums(context: Context) {
        try {
            val helper = DatabaseProvider.getDatabase(context)
            // Runs directly on the writable database outside newTransaction, so the deletion
            // stands on its own.
            val statement = helper.openHelper.writableDatabase
                .compileStatement("DELETE FROM albums\n" +
                        "WHERE _id NOT IN (\n" +
                        "    SELECT album_id\n" +
                        "    FROM musics\n" +
                        ")")
            val tables = Collections.singleton("albums")
            statement.use {
                // Tables are notified only when at least one album row was actually deleted.
                if (statement.executeUpdateDelete() > 0) {
                    helper.notifyTables(tables)
                }
            }
        } catch (e: java.lang.Exception) {
            // Failures are printed and swallowed, so sync still logs its end and returns its
            // counts.
            e.printStackTrace()
        }
    }
}
