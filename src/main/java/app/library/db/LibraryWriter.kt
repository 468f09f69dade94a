/*
 * Keeps the local library's artist, album, genre and song rows in step with objects the user has
 * created or edited. The insert methods write a new row under a freshly drawn id and return that
 * id. The upsert methods read the stored row by id and compare names. When a name changed, they
 * point the dependent rows at an existing row with that name, or they create one through the
 * insert methods. Each write method opens a transaction from DatabaseProvider's database, marks it
 * successful only after its last write, and ends it in a finally block. Exceptions are caught and
 * logged in every method except insertGenre. The passed objects are modified too: empty names get
 * defaults, and some ids are rewritten.
 */
package app.library.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import androidx.sqlite.db.SupportSQLiteQueryBuilder
import app.AppContextHolder
import app.store.DatabaseHelper
import app.database2.DatabaseProvider
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.Song
import app.typeface.SharedHelpers
import app.prefs.FileLogger
import app.media.query2.albumFromCursor
import app.media.query2.artistFromCursor
import app.media.query2.genreFromCursor
import app.media.query2.songFromCursor
import mediaquery.MediaQueryHelper
import strings.StringDecoder

/**
 * Declares no fields, so every method works only through DatabaseProvider.getDatabase(context) and
 * the objects passed in; any state shared between calls lives in the database.
 */
object LibraryWriter {

    /**
     * Finds album rows whose two filter columns match name and artistName, bound as query
     * arguments in that order, and selects two id columns. The cursor is returned open, so the
     * caller must close it. upsertAlbum reads the first row to merge an edited album into an
     * existing one.
     */
    fun queryAlbumByNameAndArtist(context: Context, name: String, artistName: String): Cursor {
        val query = SupportSQLiteQueryBuilder.builder(StringDecoder.decode("", ""))
            .columns(arrayOf(StringDecoder.decode("", ""), StringDecoder.decode("", "")))
            .selection(StringDecoder.decode("", ""), arrayOf(name, artistName))
            .create()
        return DatabaseProvider.getDatabase(context).query(query)
    }

    /**
     * Finds artist rows matching name as a bound argument and selects one id column. The cursor is
     * returned open for the caller to close. upsertArtist and upsertAlbum use it to resolve an
     * edited artist name to an existing row.
     */
    fun queryArtistByName(context: Context, name: String): Cursor {
        val query = SupportSQLiteQueryBuilder.builder(StringDecoder.decode("", ""))
            .columns(arrayOf(StringDecoder.decode("", "")))
            .selection(StringDecoder.decode("", ""), arrayOf(name))
            .create()
        return DatabaseProvider.getDatabase(context).query(query)
    }

    /**
     * Writes one artist row with a new id, name and cover, and returns the id. It returns -1 if
     * anything in the try block throws; the exception is printed and not rethrown, so callers such
     * as insertAlbum and upsertAlbum must test for -1.
     */
    fun insertArtist(context: Context, artist: Artist): Long {
        val database = DatabaseProvider.getDatabase(context)
        val transaction = database.newTransaction()
        // Stays -1 unless the insert returned without throwing.
        var id = -1L
        try {
            val newId = SharedHelpers.randomPositiveId()
            val values = ContentValues(3)
            values.put(StringDecoder.decode("", ""), newId)
            values.put(StringDecoder.decode("", ""), artist.name)
            values.put(StringDecoder.decode("", ""), artist.cover)
            // With CONFLICT_REPLACE, a row that clashes with a unique key is replaced instead of
            // making the insert fail.
            database.insert(StringDecoder.decode("", ""), SQLiteDatabase.CONFLICT_REPLACE, values)
            // The new id is only handed out once the row has been written
            id = newId
            // The finally block runs end() on both paths, so a thrown exception ends the
            // transaction without this mark.
            transaction.markSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs whether or not the try finished.
            transaction.end()
        }
        return id
    }

    /**
     * Insert Album Song Query Full Manipulation
     */
    fun insertAlbum(context: Context, album: Album): Long {
        var id: Long = -1
        val database = DatabaseProvider.getDatabase(context)
        val transaction = database.newTransaction()
        try {
            // A missing album throws before any write; the catch prints the exception and -1 is
            // returned.
            val oldAlbum = MediaQueryHelper.getAlbumById(context, album.id) ?: throw Exception(StringDecoder.decode("", ""))
            val artistId = MediaQueryHelper.getIdByName(context, album.artistName)
            if (artistId == -1L) {
                // Insert Artist
                val artist = Artist()
                artist.name = album.artistName
                // Takes the cover from a path lookup keyed by the album's previous artistId,
                // before that field is overwritten below.
                artist.cover = MediaQueryHelper.getSongPathById(context, album.artistId)
                // insertArtist opens and ends its own transaction while this one is still open.
                val id1 = insertArtist(context, artist)
                // -1 from insertArtist means its insert failed; throwing here stops before the
                // album row is written.
                if (id1 == -1L) throw Exception(StringDecoder.decode("", ""))
                album.artistId = id1
            } else {
                album.artistId = artistId
            }

            // Insert Album
            val newId = SharedHelpers.randomPositiveId()
            val values = ContentValues()
            values.put(StringDecoder.decode("", ""), newId)
            values.put(StringDecoder.decode("", ""), album.name)
            // The cover comes from the stored album found by album.id, not from the passed object.
            values.put(StringDecoder.decode("", ""), oldAlbum.cover)
            values.put(StringDecoder.decode("", ""), album.artistId)
            values.put(StringDecoder.decode("", ""), album.artistName)
            database.insert(StringDecoder.decode("", ""), SQLiteDatabase.CONFLICT_REPLACE, values)
            id = newId
            transaction.markSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            transaction.end()
        }
        return id
    }

    /**
     * Upsert Song Checker Operation
     */
    fun upsertSong(context: Context, song: Song): Boolean {
        val db = DatabaseProvider.getDatabase(context)
        val transaction = db.newTransaction()
        var isChanged = false
        try {
            // An empty title is rejected before any write. Returning inside try still runs the
            // finally block, so the transaction ends without being marked successful.
            if (TextUtils.isEmpty(song.title)) {
                FileLogger.getInstance(AppContextHolder.context).log(StringDecoder.decode("", "") + song.id)
                return false
            }
            // Empty album, artist and genre names are replaced with defaults on the caller's
            // object. The comparisons and writes below therefore see the defaults, so an empty
            // name only counts as changed if the stored name differs from the default.
            if (TextUtils.isEmpty(song.albumName)) {
                song.albumName = StringDecoder.decode("", "")
            }
            if (TextUtils.isEmpty(song.artistName)) {
                song.artistName = StringDecoder.decode("", "")
            }
            if (TextUtils.isEmpty(song.genre)) {
                song.genre = StringDecoder.decode("", "")
            }
            var albumChanged = false
            var artistChanged = false
            var genreChanged = false
            // Reads the stored song row by id to decide what changed. If no row is found, all
            // three flags stay false and only the basic update below runs.
            val cursor = db.query(
                SupportSQLiteQueryBuilder.builder(StringDecoder.decode("", ""))
                    .selection(StringDecoder.decode("", ""), arrayOf(song.id))
                    .create()
            )
            if (cursor.moveToNext()) {
                // Only the first matching row is compared.
                val oldSong = songFromCursor(cursor, false)
                albumChanged = song.albumName != oldSong.albumName
                artistChanged = song.artistName != oldSong.artistName
                genreChanged = song.genre != oldSong.genre
            }
            cursor.close()
            val values = ContentValues(4)
            values.put(StringDecoder.decode("", ""), song.title)
            values.put(StringDecoder.decode("", ""), song.cover)
            values.put(StringDecoder.decode("", ""), song.EditorTrack)
            // The timestamp is whole seconds, so 5_999 ms becomes 5.
            values.put(StringDecoder.decode("", ""), System.currentTimeMillis() / 1000)
            // Keyed by song.id passed as a string argument. The changed names are not written
            // here; the branches below write them together with the ids they resolve to.
            db.update(StringDecoder.decode("", ""),
                SQLiteDatabase.CONFLICT_REPLACE,
                values, StringDecoder.decode("", ""), song.id.toString())
            // Album and artist are handled together because albums are looked up by the pair of
            // names. A change to either name can move the song to a different album.
            if (albumChanged || artistChanged) {
                // Looks for an existing album with the new pair of names. The use block closes the
                // cursor even when an exception is thrown inside it.
                db.query(
                    SupportSQLiteQueryBuilder.builder(StringDecoder.decode("", ""))
                        .columns(arrayOf(StringDecoder.decode("", ""), StringDecoder.decode("", "")))
                        .selection(StringDecoder.decode("", ""), arrayOf(song.albumName, song.artistName))
                        .create()
                ).use { cursor ->
                    if (cursor.moveToFirst()) {
                        // Reuses the found album's id and artist id for the song row. In this
                        // branch, song.albumId and song.artistId on the object keep their old
                        // values.
                        val values1 = ContentValues(4)
                        val albumId = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")))
                        val artistId = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")))
                        values1.put(StringDecoder.decode("", ""), albumId)
                        values1.put(StringDecoder.decode("", ""), song.albumName)
                        values1.put(StringDecoder.decode("", ""), artistId)
                        values1.put(StringDecoder.decode("", ""), song.artistName)
                        db.update(StringDecoder.decode("", ""), SQLiteDatabase.CONFLICT_REPLACE, values1,
                            StringDecoder.decode("", ""), song.id.toString())
                    } else {
                        // No album matches the pair, so one is built from the song. album.id
                        // carries song.albumId so that insertAlbum can copy that album's cover;
                        // insertAlbum throws, and returns -1, if that album is not found.
                        val album = Album()
                        album.id = song.albumId
                        album.name = song.albumName
                        album.artistId = song.artistId
                        album.artistName = song.artistName
                        // Besides returning the new id, insertAlbum resolves or creates the artist
                        // and stores its id in album.artistId. The values below and the
                        // song.artistId assignment read that id back.
                        val newAlbumId = insertAlbum(context, album)
                        // -1 means insertAlbum caught an error of its own. Throwing here sends
                        // control to the outer catch, which logs the error and leaves the result
                        // false.
                        if (newAlbumId == -1L) {
                            throw Exception(StringDecoder.decode("", ""))
                        }
                        val values1 = ContentValues(4)
                        values1.put(StringDecoder.decode("", ""), newAlbumId)
                        values1.put(StringDecoder.decode("", ""), album.name)
                        values1.put(StringDecoder.decode("", ""), album.artistId)
                        values1.put(StringDecoder.decode("", ""), album.artistName)

                        db.update(StringDecoder.decode("", ""), SQLiteDatabase.CONFLICT_REPLACE, values1,
                            StringDecoder.decode("", ""), song.id.toString())
                        // After this branch, the caller's song object holds the same album and
                        // artist ids that were written to its row.
                        song.albumId = newAlbumId
                        song.artistId = album.artistId
                    }
                }
            }
            // Genre is resolved by name alone, with the same find-or-create pattern as the album.
            if (genreChanged) {
                db.query(
                    SupportSQLiteQueryBuilder.builder(StringDecoder.decode("", ""))
                        .columns(arrayOf(StringDecoder.decode("", "")))
                        .selection(StringDecoder.decode("", ""), arrayOf(song.genre))
                        .create()
                ).use { cursor ->
                    run {
                        if (cursor.moveToFirst()) {
                            // Reuses the id of the first genre row that has this name.
                            val id = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")))
                            val values1 = ContentValues(4)
                            values1.put(StringDecoder.decode("", ""), id)
                            values1.put(StringDecoder.decode("", ""), song.genre)
                            db.update(StringDecoder.decode("", ""), SQLiteDatabase.CONFLICT_REPLACE, values1,
                                StringDecoder.decode("", ""), song.id.toString())
                        } else {
                            val genre = Genre()
                            genre.name = song.genre
                            // The new genre's cover is looked up through getAlbumCoverById, keyed
                            // by the song's previous genreId.
                            genre.cover = MediaQueryHelper.getAlbumCoverById(context, song.genreId)
                            // insertGenre has no catch of its own, so a failed insert arrives here
                            // as an exception and is handled by the outer catch.
                            val newGenreId = insertGenre(context, genre)
                            if (newGenreId == -1L) {
                                throw java.lang.Exception(StringDecoder.decode("", ""))
                            }
                            val values1 = ContentValues(4)
                            values1.put(StringDecoder.decode("", ""), newGenreId)
                            values1.put(StringDecoder.decode("", ""), song.genre)
                            db.update(StringDecoder.decode("", ""), SQLiteDatabase.CONFLICT_REPLACE, values1,
                                StringDecoder.decode("", ""), song.id.toString())
                            // Keeps the caller's object consistent with the id just written to the
                            // row.
                            song.genreId = newGenreId
                        }
                    }
                }
            }
            // Reached only when every branch above finished without throwing.
            isChanged = true
            transaction.markSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
            // The log entry joins a decoded prefix, the song id, a separator and the exception
            // message.
            FileLogger.getInstance(AppContextHolder.context).log(StringDecoder.decode("", "") + song.id
                + StringDecoder.decode("", "") + e.message)
        } finally {
            transaction.end()
        }
        return isChanged
    }


    /**
     * Upsert Album Checker Operation
     */
    fun upsertAlbum(context: Context, album: Album): Boolean {
        val db: DatabaseHelper = DatabaseProvider.getDatabase(context)
        // Defaults are applied to the caller's object before the transaction opens, so they remain
        // even when a later step fails.
        if (TextUtils.isEmpty(album.name)) {
            album.name = StringDecoder.decode("", "")
        }
        if (TextUtils.isEmpty(album.artistName)) {
            album.artistName = StringDecoder.decode("", "")
        }
        val transaction = db.newTransaction()
        var isChanged = false
        try {
            var cursor = db.query(
                SupportSQLiteQueryBuilder.builder(StringDecoder.decode("", ""))
                    .selection(StringDecoder.decode("", ""), arrayOf(album.id))
                    .create()
            )
            // A missing row is an error here, whereas upsertSong treats it as nothing having
            // changed.
            if (!cursor.moveToNext()) {
                cursor.close()
                throw Exception(StringDecoder.decode("", ""))
            }
            val oldAlbum = albumFromCursor(cursor, false)
            // Both comparisons use the names after defaults were applied.
            val nameChanged = album.name != oldAlbum.name
            val artistChanged = album.artistName != oldAlbum.artistName
            cursor.close()
            if (!nameChanged && !artistChanged) {
                val values = ContentValues()
                // The cover is added only when it is non-empty and does not start with the decoded
                // prefix; otherwise the update runs with no values.
                if (!TextUtils.isEmpty(album.cover) && !album.cover.startsWith(StringDecoder.decode("", ""))) {
                    values.put(StringDecoder.decode("", ""), album.cover)
                }
                db.update(StringDecoder.decode("", ""), SQLiteDatabase.CONFLICT_REPLACE, values,
                    StringDecoder.decode("", ""), album.id.toString())
            } else {
                // At least one name changed, so look for an album that already has the new pair.
                cursor = queryAlbumByNameAndArtist(context, album.name, album.artistName)
                if (cursor != null && cursor.moveToNext()) {
                    // The found album's id and its artist's id become the targets of the merge.
                    val newAlbumId = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")))
                    val artistId = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")))
                    // Uses the same cover filter, but writes onto the found album's row instead of
                    // the row for album.id.
                    if (!TextUtils.isEmpty(album.cover) && !album.cover.startsWith(StringDecoder.decode("", ""))) {
                        val values = ContentValues()
                        values.put(StringDecoder.decode("", ""), album.cover)
                        db.update(StringDecoder.decode("", ""), SQLiteDatabase.CONFLICT_REPLACE, values,
                            StringDecoder.decode("", ""), newAlbumId.toString())
                    }
                    // Points the rows matched by the decoded two-argument clause at the found
                    // album and artist, with the new names and a seconds timestamp.
                    val values = ContentValues()
                    values.put(StringDecoder.decode("", ""), album.name)
                    values.put(StringDecoder.decode("", ""), newAlbumId)
                    values.put(StringDecoder.decode("", ""), artistId)
                    values.put(StringDecoder.decode("", ""), album.artistName)
                    values.put(StringDecoder.decode("", ""), System.currentTimeMillis() / 1000)
                    val whereClause = StringDecoder.decode("", "")
                    // The bindings are album.id and then album.artistId, which is still the value
                    // passed in, not the artistId just read.
                    db.update(StringDecoder.decode("", ""), SQLiteDatabase.CONFLICT_REPLACE, values,
                        whereClause,
                        album.id.toString(), album.artistId.toString())
                } else {
                    // No album has the new pair, so this album's row is renamed in place, using
                    // the same cover filter as above.
                    var values = ContentValues()
                    values.put(StringDecoder.decode("", ""), album.name)
                    if (!TextUtils.isEmpty(album.cover) && !album.cover.startsWith(StringDecoder.decode("", ""))) {
                        values.put(StringDecoder.decode("", ""), album.cover)
                    }
                    db.update(StringDecoder.decode("", ""), SQLiteDatabase.CONFLICT_REPLACE, values,
                        StringDecoder.decode("", ""),
                        album.id.toString())
                    // Copies the new name into a second table, keyed by album.id.
                    values = ContentValues()
                    values.put(StringDecoder.decode("", ""), album.name)
                    db.update(StringDecoder.decode("", ""), SQLiteDatabase.CONFLICT_REPLACE,
                        values, StringDecoder.decode("", ""),
                        album.id.toString())
                    // The artist is resolved by name only after the rename, because no existing
                    // album carried this pair.
                    val cursor1 = queryArtistByName(context, album.artistName)
                    if (cursor1 != null && cursor1.moveToNext()) {
                        // An artist with that name exists. Its id and name go onto the album row,
                        // and then, with a timestamp, onto the rows matched by album.id and the
                        // old album.artistId.
                        val newArtistId = cursor1.getLong(cursor1.getColumnIndexOrThrow(StringDecoder.decode("", "")))
                        values = ContentValues()
                        values.put(StringDecoder.decode("", ""), newArtistId)
                        values.put(StringDecoder.decode("", ""), album.artistName)
                        db.update(StringDecoder.decode("", ""),
                            SQLiteDatabase.CONFLICT_REPLACE, values,
                            StringDecoder.decode("", ""), album.id.toString())
                        values = ContentValues()
                        values.put(StringDecoder.decode("", ""), newArtistId)
                        values.put(StringDecoder.decode("", ""), album.artistName)
                        values.put(StringDecoder.decode("", ""), System.currentTimeMillis() / 1000)
                        val whereClause = StringDecoder.decode("", "")
                        db.update(StringDecoder.decode("", ""),
                            SQLiteDatabase.CONFLICT_REPLACE, values,
                            whereClause, album.id.toString(),
                            album.artistId.toString())
                    } else {
                        // No artist has that name, so one is created. Its cover comes from a path
                        // lookup keyed by the old album.artistId.
                        val artist = Artist()
                        artist.name = album.artistName
                        artist.cover = MediaQueryHelper.getSongPathById(context, album.artistId)
                        val artistId = insertArtist(context, artist)
                        // -1 from insertArtist becomes an exception, which reaches the catch, is
                        // logged and leaves the result false.
                        if (artistId == -1L) {
                            throw java.lang.Exception(StringDecoder.decode("", ""))
                        }
                        // Same two updates as the branch above, but with the id of the artist just
                        // created.
                        values = ContentValues()
                        values.put(StringDecoder.decode("", ""), artistId)
                        values.put(StringDecoder.decode("", ""), album.artistName)
                        db.update(StringDecoder.decode("", ""),
                            SQLiteDatabase.CONFLICT_REPLACE, values,
                            StringDecoder.decode("", ""), album.id.toString())
                        values = ContentValues()
                        values.put(StringDecoder.decode("", ""), artistId)
                        values.put(StringDecoder.decode("", ""), album.artistName)
                        values.put(StringDecoder.decode("", ""), System.currentTimeMillis() / 1000)
                        val whereClause = StringDecoder.decode("", "")
                        db.update(StringDecoder.decode("", ""),
                            SQLiteDatabase.CONFLICT_REPLACE, values,
                            whereClause, album.id.toString(),
                            album.artistId.toString())
                    }
                    cursor1?.close()
                }
                cursor?.close()
            }
            // Runs after every branch, including the one where no name changed, so the album row's
            // timestamp is refreshed even when only the cover was written.
            val values = ContentValues()
            values.put(StringDecoder.decode("", ""), System.currentTimeMillis() / 1000)
            db.update(StringDecoder.decode("", ""), SQLiteDatabase.CONFLICT_REPLACE, values,
                StringDecoder.decode("", ""), album.id.toString())
            // Set only after every update above returned.
            isChanged = true
            transaction.markSuccessful()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            FileLogger.getInstance(AppContextHolder.context)
                .log(StringDecoder.decode("", "") + album.id + StringDecoder.decode("", "") + e.message)
        } finally {
            transaction.end()
        }
        return isChanged
    }

    /**
     * Upsert Artist Checker Operation
     */
    fun upsertArtist(context: Context, artist: Artist): Boolean {
        val db = DatabaseProvider.getDatabase(context)
        // The default name is applied to the caller's object before the transaction opens.
        if (TextUtils.isEmpty(artist.name)) {
            artist.name = StringDecoder.decode("", "")
        }
        val transaction = db.newTransaction()
        var isChanged = false
        try {
            var nameChanged = false
            var cursor = db.query(
                SupportSQLiteQueryBuilder.builder(StringDecoder.decode("", ""))
                    .selection(StringDecoder.decode("", ""),
                        arrayOf(artist.id))
                    .create()
            )
            // A missing stored row keeps nameChanged false, so control takes the cover-only
            // branch.
            if (cursor.moveToNext()) {
                val oldArtist = artistFromCursor(cursor, false)
                nameChanged = artist.name != oldArtist.name
            }
            cursor.close()
            if (nameChanged) {
                cursor = queryArtistByName(context, artist.name)
                // Another artist already has the new name, so this artist's references are moved
                // to it.
                if (cursor != null && cursor.moveToNext()) {
                    val newArtistId = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")))
                    // The cover is copied to the existing artist only when it is non-empty, so an
                    // empty edit does not clear that artist's cover.
                    if (!TextUtils.isEmpty(artist.cover)) {
                        val values = ContentValues(1)
                        values.put(StringDecoder.decode("", ""), artist.cover)
                        db.update(StringDecoder.decode("", ""), SQLiteDatabase.CONFLICT_REPLACE, values,
                            StringDecoder.decode("", ""), newArtistId.toString())
                    }
                    // Re-points two tables from artist.id to newArtistId with the new name. The
                    // artist's own row is not changed in this branch.
                    var values = ContentValues(2)
                    values.put(StringDecoder.decode("", ""), newArtistId)
                    values.put(StringDecoder.decode("", ""), artist.name)
                    db.update(StringDecoder.decode("", ""), SQLiteDatabase.CONFLICT_REPLACE, values,
                        StringDecoder.decode("", ""), artist.id.toString())
                    values = ContentValues(2)
                    values.put(StringDecoder.decode("", ""), newArtistId)
                    values.put(StringDecoder.decode("", ""), artist.name)
                    db.update(StringDecoder.decode("", ""),
                        SQLiteDatabase.CONFLICT_REPLACE, values,
                        StringDecoder.decode("", ""), artist.id.toString())
                } else {
                    // No artist has the new name, so this artist's row keeps its id and takes the
                    // new name and cover; the cover is written even when it is empty.
                    var values = ContentValues(2)
                    values.put(StringDecoder.decode("", ""), artist.name)
                    values.put(StringDecoder.decode("", ""), artist.cover)
                    db.update(StringDecoder.decode("", ""), SQLiteDatabase.CONFLICT_REPLACE, values,
                        StringDecoder.decode("", ""), artist.id.toString())
                    // Copies the new name into two further tables, both keyed by artist.id.
                    values = ContentValues(1)
                    values.put(StringDecoder.decode("", ""), artist.name)
                    db.update(StringDecoder.decode("", ""), SQLiteDatabase.CONFLICT_REPLACE, values,
                        StringDecoder.decode("", ""), artist.id.toString())
                    values = ContentValues(1)
                    values.put(StringDecoder.decode("", ""), artist.name)
                    db.update(StringDecoder.decode("", ""),
                        SQLiteDatabase.CONFLICT_REPLACE, values,
                        StringDecoder.decode("", ""), artist.id.toString())
                }
                cursor?.close()
            } else {
                // The cover is written unconditionally, so an empty cover on the object is stored
                // as it is.
                val values = ContentValues(1)
                values.put(StringDecoder.decode("", ""), artist.cover)
                db.update(StringDecoder.decode("", ""), SQLiteDatabase.CONFLICT_REPLACE, values,
                    StringDecoder.decode("", ""), artist.id.toString())
            }
            // Set only after every update above returned.
            isChanged = true
            transaction.markSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
            FileLogger.getInstance(AppContextHolder.context)
                .log(StringDecoder.decode("", "") + artist.id + StringDecoder.decode("", "") + e.message)
        } finally {
            transaction.end()
        }
        return isChanged
    }

    /**
     * Upsert Genre Checker Operation
     */
    fun upsertGenre(context: Context, genre: Genre): Boolean {
        val db: DatabaseHelper = DatabaseProvider.getDatabase(context)
        val transaction = db.newTransaction()
        var isChanged = false
        try {
            // Unlike in upsertAlbum and upsertArtist, the default is applied inside the try block,
            // after the transaction has opened.
            if (TextUtils.isEmpty(genre.name)) {
                genre.name = StringDecoder.decode("", "")
            }
            var nameChanged = false
            var cursor = db.query(
                SupportSQLiteQueryBuilder.builder(StringDecoder.decode("", ""))
                    .selection(StringDecoder.decode("", ""),
                        arrayOf(genre.id)).create()
            )
            // A missing stored row leaves nameChanged false, so at most the cover is written.
            if (cursor.moveToNext()) {
                val oldGenre = genreFromCursor(cursor, false)
                nameChanged = genre.name != oldGenre.name
            }
            cursor.close()
            if (nameChanged) {
                // Looks up another genre that already has the new name.
                cursor = db.query(
                    SupportSQLiteQueryBuilder.builder(StringDecoder.decode("", ""))
                        .columns(arrayOf(StringDecoder.decode("", "")))
                        .selection(StringDecoder.decode("", ""), arrayOf(genre.name))
                        .create()
                )
                if (cursor != null && cursor.moveToNext()) {
                    val newGenreId = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")))
                    // An empty cover is not copied, so the existing genre keeps its own cover.
                    if (!TextUtils.isEmpty(genre.cover)) {
                        val values = ContentValues(1)
                        values.put(StringDecoder.decode("", ""), genre.cover)
                        db.update(StringDecoder.decode("", ""), SQLiteDatabase.CONFLICT_REPLACE,
                            values, StringDecoder.decode("", ""), newGenreId.toString())
                    }
                    // Re-points rows keyed by the old genre.id to the existing genre's id and
                    // name.
                    val values = ContentValues(2)
                    values.put(StringDecoder.decode("", ""), newGenreId)
                    values.put(StringDecoder.decode("", ""), genre.name)
                    db.update(StringDecoder.decode("", ""), SQLiteDatabase.CONFLICT_REPLACE, values,
                        StringDecoder.decode("", ""), genre.id.toString())
                } else {
                    // No genre has the name, so this genre's row is renamed in place with its
                    // cover, and the name is then copied to one further table.
                    var values = ContentValues(2)
                    values.put(StringDecoder.decode("", ""), genre.name)
                    values.put(StringDecoder.decode("", ""), genre.cover)
                    db.update(StringDecoder.decode("", ""), SQLiteDatabase.CONFLICT_REPLACE, values,
                        StringDecoder.decode("", ""), genre.id.toString())
                    values = ContentValues(1)
                    values.put(StringDecoder.decode("", ""), genre.name)
                    db.update(StringDecoder.decode("", ""),
                        SQLiteDatabase.CONFLICT_REPLACE, values,
                        StringDecoder.decode("", ""), genre.id.toString())
                }
                cursor?.close()
            } else if (!TextUtils.isEmpty(genre.cover)) {
                val values = ContentValues(1)
                values.put(StringDecoder.decode("", ""), genre.cover)
                db.update(StringDecoder.decode("", ""), SQLiteDatabase.CONFLICT_REPLACE, values,
                    StringDecoder.decode("", ""), genre.id.toString())
            }
            // Set only after every update above returned.
            isChanged = true
            transaction.markSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
            FileLogger.getInstance(AppContextHolder.context)
                .log(StringDecoder.decode("", "") + genre.id + StringDecoder.decode("", "") + e.message)
        } finally {
            transaction.end()
        }
        return isChanged
    }

    /**
     * Insert Genre Song Query Full Manipulation
     */
    fun insertGenre(context: Context, genre: Genre): Long {
        val db: DatabaseHelper = DatabaseProvider.getDatabase(context)
        val transaction = db.newTransaction()
        var id: Long = -1
        try {
            id = SharedHelpers.randomPositiveId()
            val values = ContentValues(3)
            values.put(StringDecoder.decode("", ""), id)
            values.put(StringDecoder.decode("", ""), genre.name)
            values.put(StringDecoder.decode("", ""), genre.cover)
            // With CONFLICT_REPLACE, a row that clashes with a unique key is replaced instead of
            // making the insert fail.
            db.insert(StringDecoder.decode("", ""), SQLiteDatabase.CONFLICT_REPLACE, values)
            transaction.markSuccessful()
        } finally {
            transaction.end()
        }
        return id
    }

}
