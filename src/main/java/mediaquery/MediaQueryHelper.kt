/*
 * Reads and deletes rows in the database returned by DatabaseProvider.getDatabase, which each
 * method fetches again on every call, and turns the rows into Album, Song and IncludeExcludeItem
 * objects or plain lists. The one-shot methods build a query, open a cursor, read it through the
 * query2 row mappers or by column name, and close it with use. On failure they print or drop the
 * exception and return null, -1, or whatever list they have built so far. The observe methods wrap
 * createQuery and map each emission through readRows. The blocking methods take the first list
 * from those observables under a timeout.
 */
package mediaquery

import android.content.Context
import android.database.Cursor
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQueryBuilder
import app.media.query2.albumFromCursor
import app.media.query2.albumsFromCursor
import app.media.query2.artistsFromCursor
import app.media.query2.genresFromCursor
import app.media.query2.songFromCursor
import app.media.query2.songsFromCursor
import app.database2.DatabaseProvider
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.IncludeExcludeItem
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.internal.operators.observable.l_2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import strings.StringDecoder
import textappend.TextAppends
import textbuild.TextBuilds
import java.util.Collections
import java.util.Objects
import java.util.concurrent.TimeUnit

/**
 * Queries against the media database: albums, songs and include/exclude items,
 * both as one-shot cursor reads and as observable queries.
 */
object MediaQueryHelper {

    init {
        StringDecoder.decode("", "")
    }

    /** Builds a SQL fragment that uses [value] three times. */
    fun buildSelection(value: String): String {
        // Passes the same value to TextAppends.appendAround three times on one builder, then
        // TextBuilds.appendAndBuild adds the closing part and returns the finished string;
        // observeSongs and searchSongList splice the result into their SQL.
        val builder = StringBuilder()
        TextAppends.appendAround("", "", value, builder)
        TextAppends.appendAround("", "", value, builder)
        TextAppends.appendAround("", "", value, builder)
        return TextBuilds.appendAndBuild("", "", builder)
    }

    /**
     * Gets an album by its ID.
     */
    @JvmStatic
    fun getAlbumById(context: Context, albumId: Long): Album? {
        // Stays null unless a row is read, so no match, a null cursor and a caught exception all
        // lead to a null result.
        var album: Album? = null
        try {
            val db = DatabaseProvider.getDatabase(context)
            val builder = SupportSQLiteQueryBuilder.builder(StringDecoder.decode("", ""))
            val selection = StringDecoder.decode("", "")
            // The ID is bound as its decimal string, so 42 becomes "42".
            val args = arrayOf(albumId.toString())
            builder.selection(selection, args)
            // A null cursor returns before use, so there is nothing to close; otherwise use closes
            // the cursor even if reading throws.
            val cursor = db.query(builder.create()) ?: return null
            cursor.use {
                // moveToFirst is false on an empty result; when several rows match, only the first
                // is mapped.
                if (it.moveToFirst()) {
                    album = albumFromCursor(it, false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return album
    }

    /**
     * Gets albums with a raw query filtered by four path prefixes.
     */
    @JvmStatic
    fun getAlbumsFiltered(context: Context): ArrayList<Album> {
        // Rows are added one by one, so if reading stops partway the rows read before that point
        // are still returned.
        val list = ArrayList<Album>()
        try {
            val db = DatabaseProvider.getDatabase(context)
            val prefixes = listOf(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            // The transform ignores each prefix and emits the same fragment for it, so four
            // prefixes give four copies joined by three separators, one copy for each bound
            // argument.
            val clause = prefixes.joinToString(StringDecoder.decode("", ""), transform = { StringDecoder.decode("", "") })
            // Each prefix gets a trailing %, so a prefix "abc" is bound as "abc%"; the four
            // arguments line up with the four fragments in order.
            val args = prefixes.map { it + "%" }.toTypedArray()
            // The arguments are spread as varargs, and trimIndent strips the indentation shared by
            // the lines of the joined SQL text.
            val cursor = db.query(
                (StringDecoder.decode("", "") + clause
                    + StringDecoder.decode("", "")).trimIndent(),
                *args
            ) ?: return list
            cursor.use {
                while (it.moveToNext()) {
                    val album = Album()
                    // getColumnIndexOrThrow throws when a named column is missing from the result;
                    // the catch below then ends the loop early.
                    album.id = it.getLong(it.getColumnIndexOrThrow(StringDecoder.decode("", "")))
                    album.name = it.getString(it.getColumnIndexOrThrow(StringDecoder.decode("", "")))
                    album.artistId = it.getLong(it.getColumnIndexOrThrow(StringDecoder.decode("", "")))
                    album.artistName = it.getString(it.getColumnIndexOrThrow(StringDecoder.decode("", "")))
                    album.cover = it.getString(it.getColumnIndexOrThrow(StringDecoder.decode("", "")))
                    list.add(album)
                }
            }
        } catch (e: Exception) {
            // The exception is dropped without printing, and the caller gets the partial list.
            StringDecoder.decode("", "")
        }
        return list
    }

    /**
     * Queries the whole table with no selection; each emission from createQuery carries a query
     * that readRows runs and maps with songsFromCursor.
     */
    @JvmStatic
    fun observeSongRows(context: Context): Observable<List<Song>> {
        val db = DatabaseProvider.getDatabase(context)
        val query = SupportSQLiteQueryBuilder.builder(StringDecoder.decode("", "")).create()
        val rows = db.createQuery(listOf(StringDecoder.decode("", "")), query).map { readRows(it) { c -> songsFromCursor(c, false) } }
        StringDecoder.decode("", "")
        return rows
    }

    /**
     * Same shape as observeSongRows, but its table is read with albumsFromCursor.
     */
    @JvmStatic
    fun observeAlbumRows(context: Context): Observable<List<Album>> {
        val db = DatabaseProvider.getDatabase(context)
        val query = SupportSQLiteQueryBuilder.builder(StringDecoder.decode("", "")).create()
        val rows = db.createQuery(listOf(StringDecoder.decode("", "")), query).map { readRows(it) { c -> albumsFromCursor(c, false) } }
        StringDecoder.decode("", "")
        return rows
    }

    /**
     * Takes a synchronous snapshot of the songs, waiting up to three seconds
     * and falling back to an empty list.
     */
    @JvmStatic
    fun getSongsBlocking(context: Context): List<Song> {
        // Passing 0 skips the subscription delay. If no list arrives before the timeout, timeout
        // switches to Observable.empty(), which completes with no item, so blockingFirst returns
        // the empty default instead of throwing.
        val songs = observeSongs(context, 0L).timeout(3L, l_2.a, Observable.empty()).blockingFirst(Collections.emptyList())
        StringDecoder.decode("", "")
        return songs
    }

    /**
     * Observes the songs filtered by four path prefixes, delayed by
     * [delayMillis] when it is positive.
     */
    @JvmStatic
    fun observeSongs(context: Context, delayMillis: Long): Observable<List<Song>> {
        val db = DatabaseProvider.getDatabase(context)
        val prefixes = listOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""), StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        val clause = prefixes.joinToString(StringDecoder.decode("", ""), transform = { StringDecoder.decode("", "") })
        // The prefix patterns are typed as Array<Any> because SimpleSQLiteQuery takes untyped bind
        // arguments.
        val args = prefixes.map { it + "%" }.toTypedArray<Any>()
        val sqlStart = StringDecoder.decode("", "")
        val column = StringDecoder.decode("", "")
        // Joins the SQL from the opening fragment, three copies of the column from buildSelection,
        // a middle fragment, the prefix clause and a trailing newline; trimIndent then removes the
        // shared indentation.
        val sql = (sqlStart + buildSelection(column) + StringDecoder.decode("", "") + clause
            + "\n        ").trimIndent()
        // Two table names are handed to createQuery together with the query.
        val tables = listOf(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        var observable = db.createQuery(tables, SimpleSQLiteQuery(sql, args))
        StringDecoder.decode("", "")
        // Zero or negative values leave the query undelayed; for example, getSongsBlocking passes
        // 0.
        if (delayMillis > 0L) {
            val unit = TimeUnit.MILLISECONDS
            val scheduler = Schedulers.computation()
            // Both values are non-null locals here, so these checks always pass.
            Objects.requireNonNull(unit, "unit is null")
            Objects.requireNonNull(scheduler, "scheduler is null")
            // delaySubscription postpones subscribing to the query rather than delaying each
            // result; with 500, the query starts about 500 ms after subscription, timed on the
            // computation scheduler.
            observable = observable.delaySubscription(delayMillis, unit, scheduler)
        }
        // The mapping is applied after the optional delay, so each emission is read into songs
        // only once the subscription has started.
        val songs: Observable<List<Song>> = observable.map { readRows(it) { c -> songsFromCursor(c, false) } }
        StringDecoder.decode("", "")
        return songs
    }

    /**
     * Gets the path of a song by ID.
     */
    @JvmStatic
    fun getSongPathById(context: Context, songId: Long): String? {
        var path: String? = null
        try {
            val db = DatabaseProvider.getDatabase(context)
            val builder = SupportSQLiteQueryBuilder.builder(StringDecoder.decode("", ""))
            val selection = StringDecoder.decode("", "")
            val args = arrayOf(songId.toString())
            builder.selection(selection, args)
            val cursor = db.query(builder.create()) ?: return null
            cursor.use {
                if (it.moveToFirst()) {
                    // getString gives null for a SQL NULL, so a matched row can still yield a null
                    // path.
                    path = it.getString(it.getColumnIndexOrThrow(StringDecoder.decode("", "")))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return path
    }

    /**
     * Gets the ID of an entity by its name, or -1 if none matches.
     */
    @JvmStatic
    fun getIdByName(context: Context, name: String): Long {
        // -1 is the result when no row matches, the cursor is null, or the query throws.
        var id = -1L
        try {
            val db = DatabaseProvider.getDatabase(context)
            val builder = SupportSQLiteQueryBuilder.builder(StringDecoder.decode("", ""))
            val selection = StringDecoder.decode("", "")
            val args = arrayOf(name)
            builder.selection(selection, args)
            val cursor = db.query(builder.create()) ?: return -1L
            cursor.use {
                if (it.moveToFirst()) {
                    id = it.getLong(it.getColumnIndexOrThrow(StringDecoder.decode("", "")))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return id
    }

    /**
     * Takes a synchronous snapshot of the include/exclude items, waiting up to three seconds.
     */
    @JvmStatic
    fun getIncludeExcludeItems(context: Context): List<IncludeExcludeItem> {
        // This call has no fallback and no default, so on timeout the TimeoutException is rethrown
        // by blockingFirst to the caller, because nothing here catches it.
        val items = observeIncludeExcludeItems(context).timeout(3L, l_2.a).blockingFirst()
        StringDecoder.decode("", "")
        return items
    }

    /**
     * A one-shot form of observeIncludeExcludeItems with the same selection and argument, reading
     * three columns into id, type and path; an exception partway returns the items read so far.
     */
    @JvmStatic
    fun queryIncludeExcludeItems(context: Context): ArrayList<IncludeExcludeItem> {
        val items = ArrayList<IncludeExcludeItem>()
        try {
            val db = DatabaseProvider.getDatabase(context)
            val builder = SupportSQLiteQueryBuilder.builder(StringDecoder.decode("", ""))
            val selection = StringDecoder.decode("", "")
            // The selection's single placeholder is bound to the Int 1.
            val args = arrayOf(1)
            builder.selection(selection, args)
            val cursor = db.query(builder.create()) ?: return items
            cursor.use {
                while (it.moveToNext()) {
                    val item = IncludeExcludeItem()
                    item.id = it.getLong(it.getColumnIndexOrThrow(StringDecoder.decode("", "")))
                    item.type = it.getInt(it.getColumnIndexOrThrow(StringDecoder.decode("", "")))
                    item.path = it.getString(it.getColumnIndexOrThrow(StringDecoder.decode("", "")))
                    items.add(item)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return items
    }

    /**
     * Gets album cover image path by album ID.
     */
    @JvmStatic
    fun getAlbumCoverById(context: Context, albumId: Long): String? {
        var cover: String? = null
        try {
            val db = DatabaseProvider.getDatabase(context)
            val builder = SupportSQLiteQueryBuilder.builder(StringDecoder.decode("", ""))
            val selection = StringDecoder.decode("", "")
            val args = arrayOf(albumId.toString())
            builder.selection(selection, args)
            val cursor = db.query(builder.create()) ?: return null
            cursor.use {
                if (it.moveToFirst()) {
                    cover = it.getString(it.getColumnIndexOrThrow(StringDecoder.decode("", "")))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cover
    }

    /**
     * The list is typed Any?, so callers must cast the elements that albumsFromCursor produced.
     */
    @JvmStatic
    fun getAlbumList(context: Context): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        try {
            val db = DatabaseProvider.getDatabase(context)
            val table = StringDecoder.decode("", "")
            // The builder has no selection or arguments, so every row of the table is read.
            val cursor = db.query(SupportSQLiteQueryBuilder.builder(table).create()) ?: return list
            cursor.use {
                list.addAll(albumsFromCursor(it, false))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Same whole-table read as getAlbumList, mapped with artistsFromCursor.
     */
    @JvmStatic
    fun getArtistList(context: Context): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        try {
            val db = DatabaseProvider.getDatabase(context)
            val table = StringDecoder.decode("", "")
            val cursor = db.query(SupportSQLiteQueryBuilder.builder(table).create()) ?: return list
            cursor.use {
                list.addAll(artistsFromCursor(it, false))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Same whole-table read as getAlbumList, mapped with genresFromCursor.
     */
    @JvmStatic
    fun getGenreList(context: Context): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        try {
            val db = DatabaseProvider.getDatabase(context)
            val table = StringDecoder.decode("", "")
            val cursor = db.query(SupportSQLiteQueryBuilder.builder(table).create()) ?: return list
            cursor.use {
                list.addAll(genresFromCursor(it, false))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Gets the songs with a raw query filtered by four path prefixes.
     */
    @JvmStatic
    fun searchSongList(mContext: Context): ArrayList<Song> {
        val songs = ArrayList<Song>()
        try {
            val db = DatabaseProvider.getDatabase(mContext)
            val prefixes = listOf(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            val clause = prefixes.joinToString(StringDecoder.decode("", ""), transform = { StringDecoder.decode("", "") })
            val args = prefixes.map { it + "%" }.toTypedArray<Any>()
            val sqlStart = StringDecoder.decode("", "")
            val column = StringDecoder.decode("", "")
            // Builds the same SQL as observeSongs without the trailing newline and runs it once,
            // with no timeout and no delay.
            val cursor = db.query(
                (sqlStart + buildSelection(column)
                    + StringDecoder.decode("", "") + clause).trimIndent(),
                *args
            ) ?: return songs
            cursor.use {
                songs.addAll(songsFromCursor(it, false))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return songs
    }

    @JvmStatic
    fun observeIncludeExcludeItems(context: Context): Observable<List<IncludeExcludeItem>> {
        ArrayList<IncludeExcludeItem>()
        val db = DatabaseProvider.getDatabase(context)
        val builder = SupportSQLiteQueryBuilder.builder(StringDecoder.decode("", ""))
        val selection = StringDecoder.decode("", "")
        val args = arrayOf(1)
        builder.selection(selection, args)
        val query = builder.create()
        // createQuery watches one table; each emission is read by includeExcludeItemsFromCursor
        // through readRows.
        val items: Observable<List<IncludeExcludeItem>> =
            db.createQuery(listOf(StringDecoder.decode("", "")), query).map { readRows(it) { c -> includeExcludeItemsFromCursor(c) } }
        StringDecoder.decode("", "")
        return items
    }

    /**
     * Gets a song by its ID.
     */
    @JvmStatic
    fun getSongById(context: Context, songId: Long): Song? {
        var song: Song? = null
        try {
            val db = DatabaseProvider.getDatabase(context)
            val builder = SupportSQLiteQueryBuilder.builder(StringDecoder.decode("", ""))
            val selection = StringDecoder.decode("", "")
            // Binds the ID as a Long, unlike the string IDs bound in getAlbumById and
            // getSongPathById.
            val args = arrayOf(songId)
            builder.selection(selection, args)
            val cursor = db.query(builder.create()) ?: return null
            cursor.use {
                if (it.moveToFirst()) {
                    song = songFromCursor(it, false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return song
    }

    /**
     * Gets a song by its path.
     */
    @JvmStatic
    fun getSongByPath(context: Context, path: String?): Song? {
        var song: Song? = null
        try {
            val db = DatabaseProvider.getDatabase(context)
            val builder = SupportSQLiteQueryBuilder.builder(StringDecoder.decode("", ""))
            val selection = StringDecoder.decode("", "")
            // A null path is placed into the argument array as null.
            val args = arrayOf(path)
            builder.selection(selection, args)
            val cursor = db.query(builder.create()) ?: return null
            cursor.use {
                if (it.moveToFirst()) {
                    song = songFromCursor(it, false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return song
    }

    /**
     * Gets songs matching a list of IDs, in the order of [ids].
     * Queries run in batches of 500 IDs.
     */
    @JvmStatic
    fun getSongsByIds(context: Context, ids: LongArray): ArrayList<Song> {
        val songs = ArrayList<Song>()
        // Returns at once for an empty array, without opening the database.
        if (ids.isEmpty()) return songs

        try {
            val db = DatabaseProvider.getDatabase(context)
            // Keyed by song.id, so a song that appears in more than one batch keeps only its last
            // copy.
            val songsById = LinkedHashMap<Long, Song>()
            // Splits the IDs so that no statement binds more than 500 arguments; 1200 IDs become
            // batches of 500, 500 and 200.
            val batches = ids.asIterable().chunked(500)

            for (batch in batches) {
                // One "?" per ID in the batch, joined by the decoded separator; a batch of three
                // IDs gives three placeholders.
                val placeholders = batch.joinToString(StringDecoder.decode("", ""), transform = { "?" })
                val args = batch.toTypedArray()
                val builder = SupportSQLiteQueryBuilder.builder(StringDecoder.decode("", ""))
                // The selection is the opening fragment, then the placeholders, then a closing
                // parenthesis.
                builder.selection(StringDecoder.decode("", "") + placeholders + ")", args)
                // A null cursor skips only this batch; the other batches still run.
                val cursor = db.query(builder.create()) ?: continue
                cursor.use {
                    for (song in songsFromCursor(it, false)) {
                        songsById[song.id] = song
                    }
                }
            }

            // Preserve original order
            for (id in ids) {
                // IDs with no matching song are skipped, and a repeated ID adds the same Song
                // object again; for ids [7, 3, 7] with both found, the result is song 7, song 3,
                // song 7.
                val song = songsById[id]
                if (song != null) songs.add(song)
            }
        } catch (e: Exception) {
            // An exception thrown during the batches returns an empty list, because the ordering
            // loop that fills songs has not run yet.
            StringDecoder.decode("", "")
        }
        return songs
    }

    /**
     * Deletes the rows for the given paths in one transaction.
     */
    @JvmStatic
    fun deleteByPaths(context: Context, paths: List<String>) {
        val db = DatabaseProvider.getDatabase(context)
        // Every delete below runs inside this single transaction.
        val transaction = db.newTransaction()
        val selection = StringDecoder.decode("", "")
        try {
            for (path in paths) {
                // Each path is bound as the only argument of the same selection; with an empty
                // list no delete runs, and the transaction is still marked successful and ended.
                db.delete(StringDecoder.decode("", ""), selection, path)
            }
            // Reached only after every path has been deleted without an exception.
            transaction.markSuccessful()
        } finally {
            // Runs in finally, so the transaction is ended even when a delete throws; the
            // exception then goes on to the caller.
            transaction.end()
        }
    }

    /** Runs [query] and reads its rows with [reader]; no rows when the query gives no cursor. */
    private fun <T> readRows(query: app.store.DatabaseHelper.Query, reader: (Cursor) -> List<T>): List<T> =
        query.run()?.use { reader(it) } ?: emptyList()

    /**
     * The cursor is not closed here; readRows owns it and closes it with use. Reading starts from
     * the cursor's current position, which for a fresh cursor is before the first row.
     */
    private fun includeExcludeItemsFromCursor(cursor: Cursor): List<IncludeExcludeItem> {
        val items = ArrayList<IncludeExcludeItem>()
        while (cursor.moveToNext()) {
            val item = IncludeExcludeItem()
            item.id = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")))
            item.type = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")))
            item.path = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")))
            items.add(item)
        }
        return items
    }
}
