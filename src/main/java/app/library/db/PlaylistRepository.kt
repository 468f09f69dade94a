/*
 * Stores playlists and their song entries through the database from DatabaseProvider, and keeps no
 * state of its own between calls. Blocking lookups build SQLiteQueryBuilder queries and read
 * cursors directly. Observable lookups wrap createQuery streams, and the blocking list getters
 * take the first emission of those streams. Writes that touch several rows run inside a helper
 * transaction that is marked successful only after every step has passed. When a playlist's
 * entries change, a row keyed by its id gets the current time. Changes to the playlist found under
 * PlayList.FAVORITE_NAME are also passed to BroadcastSender.
 */
package app.library.db

import app.AppContextHolder
import app.broadcast.BroadcastSender
import app.coroutine.FunctionAdapter
import app.database2.DatabaseProvider
import app.prefs.AppPreferences
import app.prefs.FileLogger
import app.sqlite.SQLiteQueryBuilder
import app.sqlite.SimpleSQLiteQuery
import app.strings.TextAppender
import app.strings2.IdAppender
import strings.StringDecoder
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.core.Observable
import music.library.AppGlobals
import io.reactivex.rxjava3.internal.operators.observable.l_2
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.text.TextUtils
import org.json.JSONArray
import org.json.JSONException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.UUID

object PlaylistRepository {

    /** The repository under the name some screens reach it by. */
    object Holder {
        @JvmField
        val instance = PlaylistRepository
    }

    /**
     * Same result as getPlaylistIdByName, including -1 when no row matches.
     */
    @JvmStatic
    fun getPlaylistId(playlistName: String?): Long = getPlaylistIdByName(playlistName)

    /** The songs of a playlist, read again each time the library changes. */
    @JvmStatic
    fun observePlaylistSongs(playlistId: Long): Observable<List<Song>> =
        AppGlobals.Holder.instance.songsForPlaylist(playlistId)

    /**
     * Returns the id column of the first row matching playlistName. It returns -1 when the query
     * gives no cursor, when there is no row, or when the query throws; the exception is printed,
     * not rethrown.
     */
    @JvmStatic
    fun getPlaylistIdByName(playlistName: String?): Long {
        var result: Long = -1
        val helper = DatabaseProvider.getDatabase(AppContextHolder.application)
        val builder = SQLiteQueryBuilder(StringDecoder.decode("", ""))
        builder.columns = arrayOf(StringDecoder.decode("", ""))
        builder.selection = StringDecoder.decode("", "")
        builder.selectionArgs = arrayOf<Any?>(playlistName)
        try {
            // A null cursor returns -1 before result is read; use closes a non-null cursor even if
            // getLong throws.
            val queryResult = helper.query(builder.build()) ?: return -1
            queryResult.use { cursor ->
                if (cursor.moveToFirst()) {
                    result =
                        cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")))
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Collects one string column for every row matching playlistId. The LinkedHashSet keeps cursor
     * order and drops repeated paths, so two rows with "a" yield one "a". A null cursor gives an
     * empty set.
     */
    @JvmStatic
    fun getSongPaths(context: Context, playlistId: Long): Set<String> {
        val result: MutableSet<String> = LinkedHashSet()
        val helper = DatabaseProvider.getDatabase(context)
        val builder = SQLiteQueryBuilder(StringDecoder.decode("", ""))
        builder.columns = arrayOf<String>(StringDecoder.decode("", ""))
        builder.selection = StringDecoder.decode("", "")
        builder.selectionArgs = arrayOf<Any?>(playlistId)
        val cursor = helper.query(builder.build()) ?: return emptySet()

        cursor.use { cursor ->
            while (cursor.moveToNext()) {
                result.add(
                    cursor.getString(
                        cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))
                    )!!
                )
            }
        }
        return result
    }

    /**
     * Blocks on observePlaylist for a single emission. Because the mapped stream emits PlayList()
     * when no row matches, an unknown id yields an empty PlayList. The default passed to
     * blockingFirst is used only if the stream completes with no item; if the timeout fires first,
     * its error is thrown from blockingFirst instead.
     */
    @JvmStatic
    fun getPlaylist(context: Context, playlistId: Long): PlayList {
        return observePlaylist(context, playlistId)
            .timeout(3L, l_2.a)
            .blockingFirst(PlayList())
    }

    @JvmStatic
    fun observePlaylist(context: Context, playlistId: Long): Observable<PlayList> {
        val db = DatabaseProvider.getDatabase(context)
        // Each emission of the query stream is re-read through readPlaylists and reduced to its
        // first playlist, or PlayList() when there are no rows.
        return db.createQuery(
            setOf(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            ),
            SimpleSQLiteQuery(
                StringDecoder.decode("", ""), arrayOf<Any?>(playlistId)
            )
        ).map { query -> readPlaylists(query).firstOrNull() ?: PlayList() }
    }

    /**
     * Blocking form of observePlaylists with the same timeout rule as getPlaylist. The empty list
     * is returned only when the stream completes without an item.
     */
    @JvmStatic
    fun getPlaylists(context: Context): List<PlayList> {
        return observePlaylists(context)
            .timeout(3L, l_2.a)
            .blockingFirst(Collections.emptyList<PlayList>())
    }

    @JvmStatic
    fun getAllPlaylists(context: Context): List<PlayList> = getPlaylists(context)

    /**
     * Emits the full list of playlists read from the query on each emission of createQuery, in
     * cursor order.
     */
    @JvmStatic
    fun observePlaylists(context: Context): Observable<List<PlayList>> {
        val db = DatabaseProvider.getDatabase(context)
        return db.createQuery(
            setOf(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
            ), SimpleSQLiteQuery(
                StringDecoder.decode("", ""), arrayOf<Any?>()
            )
        )
            .map { query -> readPlaylists(query) }
    }

    /** The playlists in the rows of [query], each read by [PlayListRowReader]. */
    private fun readPlaylists(query: app.store.DatabaseHelper.Query): List<PlayList> {
        // A null result from run() leaves the list empty rather than failing.
        val playlists = ArrayList<PlayList>()
        query.run()?.use { cursor ->
            while (cursor.moveToNext()) {
                playlists.add(PlayListRowReader.read(cursor))
            }
        }
        return playlists
    }

    /**
     * Inserts one playlist row and returns the id given by insert. The stored order value is
     * getNextPosition() + 1, so it is at least 11 because getNextPosition never returns less than
     * 10. position is stored as passed. A null fixedTag is replaced by a random UUID string, so
     * every row gets a tag.
     */
    @JvmStatic
    fun createPlaylist(position: Int, name: String, fixedTag: String?): Long {
        val helper = DatabaseProvider.getDatabase(AppContextHolder.application)
        val nextPos = getNextPosition()

        val values = ContentValues()
        values.put(StringDecoder.decode("", ""), name)
        values.put(StringDecoder.decode("", ""), System.currentTimeMillis())
        values.put(StringDecoder.decode("", ""), nextPos + 1)
        values.put(StringDecoder.decode("", ""), position)

        val tag = (fixedTag ?: UUID.randomUUID().toString())
        values.put(StringDecoder.decode("", ""), tag)
        return helper.insert(StringDecoder.decode("", ""), 0, values)
    }

    /**
     * Deletes each id from a first table and keeps only the ids that actually removed a row. Only
     * those ids are then deleted from two further tables, so an id that matched nothing is left
     * alone there. All deletes share one transaction. Any exception prints, returns false and ends
     * the transaction unmarked; otherwise the result is true even when no id matched.
     */
    @JvmStatic
    fun deleteByIds(ids: ArrayList<Long>): Boolean {
        val helper = DatabaseProvider.getDatabase(AppContextHolder.application)
        val transaction = helper.newTransaction()
        val idsToDelete = ArrayList<Long>()
        try {
            for (id in ids) {
                val deletedRows = helper.delete(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    id.toString()
                )
                if (deletedRows > 0) {
                    idsToDelete.add(id)
                }
            }
            for (id in idsToDelete) {
                helper.delete(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    id.toString()
                )
                helper.delete(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    id.toString()
                )
            }
            transaction.markSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            // Runs on both paths; only the path that reached markSuccessful keeps the deletes.
            transaction.end()
        }
        return true
    }

    /**
     * Moves a playlist to a new position and refreshes its order and time values. First it
     * rewrites a JSON string array kept in AppPreferences without the entry equal to
     * playlist.cover2. Then it deletes the playlist's name entry through setPlaylistName with
     * null, and finally updates the playlist row. These steps do not share a transaction. It
     * returns playlist.id when the update touched a row, else -1, and throws JSONException if the
     * stored text is not a JSON array.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun moveToRecent(playlist: PlayList, newPosition: Int): Long {
        val removePath = playlist.cover2
        val clearSongsJson =
            AppPreferences.prefs.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")) as String
        val newSongPaths: MutableSet<String?> =
            LinkedHashSet()
        val jsonArray = JSONArray(clearSongsJson)
        // Example: stored ["x","y","x"] with cover2 "y" becomes ["x"]. Matching entries are
        // skipped, and the LinkedHashSet removes later repeats while keeping first-seen order.
        for (i in 0..<jsonArray.length()) {
            val path: String = jsonArray.getString(i)
            if (TextUtils.equals(path, removePath)) {
                continue
            }
            newSongPaths.add(jsonArray.getString(i))
        }
        val newJson = JSONArray()
        for (path in newSongPaths) {
            newJson.put(path)
        }
        val editor = AppPreferences.prefs.edit()
        editor.putString(StringDecoder.decode("", ""), newJson.toString())
        editor.apply()

        // Same order rule as createPlaylist, so the stored value is at least 11.
        val nextPos = getNextPosition() + 1

        val helper = DatabaseProvider.getDatabase(AppContextHolder.application)
        val values = ContentValues()
        values.put(StringDecoder.decode("", ""), newPosition)
        values.put(StringDecoder.decode("", ""), nextPos)
        values.put(StringDecoder.decode("", ""), System.currentTimeMillis())
        // A null name takes the delete branch of setPlaylistName, so any name entry for this id is
        // removed before the row update.
        setPlaylistName(playlist.id, null)

        val updatedRows = helper.update(
            StringDecoder.decode("", ""),
            0,
            values,
            StringDecoder.decode("", ""),
            playlist.id.toString()
        )
        return if (updatedRows > 0) playlist.id else -1
    }

    /**
     * Returns the integer in the first column of the first row of a raw query, with 10 as the
     * floor. Examples: no row gives 10, a result of 3 gives 10, and 42 gives 42.
     */
    @JvmStatic
    fun getNextPosition(): Int {
        val helper = DatabaseProvider.getDatabase(AppContextHolder.application)
        var pos = 10
        val raw = StringBuilder()
        TextAppender.appendAll("", "", "", "", raw)
        TextAppender.appendAll("", "", "", "", raw)
        TextAppender.appendAll("", "", "", "", raw)
        val cursor = helper.rawQuery(
            raw.append(StringDecoder.decode("", ""))
                .append(StringDecoder.decode("", ""))
                .toString()
        )
        // Only column 0 of the first row is read; any further rows are ignored.
        if (cursor.count > 0 && cursor.moveToNext()) {
            pos = cursor.getInt(0)
        }
        cursor.close()
        return if (pos < 10) 10 else pos
    }

    /**
     * Deletes the given paths from one playlist in a single transaction and returns true, even
     * when no path matched. An empty list returns true without opening the database. Any exception
     * prints and returns false, and the transaction then ends unmarked.
     */
    @JvmStatic
    fun removeSongs(playlistId: Long, paths: ArrayList<String?>): Boolean {
        if (paths.isEmpty()) return true
        val helper = DatabaseProvider.getDatabase(AppContextHolder.application)
        val transaction = helper.newTransaction()
        try {
            // Each statement binds the playlist id plus up to 500 paths, so at most 501 arguments,
            // below SQLite's long-standing default limit of 999. Example: 1200 paths run as chunks
            // of 500, 500 and 200.
            val chunks = paths.chunked(500)
            var deletedCount = 0
            for (chunk in chunks) {
                val placeholders = chunk.joinToString(
                    StringDecoder.decode("", ""),
                    transform = { "?" }
                )
                val playlistIdStr = playlistId.toString()
                // The id is bound first, then the paths in chunk order, matching the order of the
                // placeholders in the built selection.
                val args = arrayOf<String?>(playlistIdStr, *chunk.toTypedArray())
                deletedCount += helper.delete(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                            + placeholders + ")", *args
                )
            }
            // The playlist's time value is written only when at least one row was actually
            // deleted.
            if (deletedCount > 0) {
                val values = ContentValues()
                values.put(
                    StringDecoder.decode("", ""),
                    System.currentTimeMillis()
                )
                helper.update(
                    StringDecoder.decode("", ""), 0, values,
                    StringDecoder.decode("", ""),
                    playlistId.toString()
                )
            }
            transaction.markSuccessful()
            // The broadcast goes out after markSuccessful but before end, and only for the
            // favourite playlist; null paths are dropped from it.
            if (playlistId == getPlaylistIdByName(PlayList.FAVORITE_NAME)) {
                BroadcastSender.send(AppContextHolder.application, paths.filterNotNull())
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return false
        } finally {
            transaction.end()
        }
        return true
    }

    /** [addSongs] in the form the add-to-playlist dialog calls it. */
    @JvmStatic
    fun addToPlaylist2(playlistId: Long, paths: List<String>, fromUser: Boolean): Int =
        addSongs(playlistId, paths.toMutableList())

    /**
     * Appends the paths not already in the playlist and returns how many were new. If none are
     * new, the returned value stays absolutePaths.size. Exceptions are not caught: the transaction
     * ends unmarked and the exception reaches the caller.
     */
    @JvmStatic
    fun addSongs(playlistId: Long, absolutePaths: MutableList<String>): Int {
        var added = absolutePaths.size
        val helper = DatabaseProvider.getDatabase(AppContextHolder.application)
        val transaction = helper.newTransaction()
        try {
            val projection = arrayOf(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
            val selection = StringDecoder.decode("", "")
            val args = arrayOf<Any?>(playlistId)
            val queryBuilder = SQLiteQueryBuilder(StringDecoder.decode("", ""))
            queryBuilder.columns = projection
            queryBuilder.selection = selection
            queryBuilder.selectionArgs = args
            val query = queryBuilder.build()

            val existingPaths =
                mutableListOf<String>()
            var maxPosition = 0
            // One pass collects the existing paths and the highest stored position, which stays 0
            // for an empty playlist.
            helper.query(query).use { cursor ->
                while (cursor.moveToNext()) {
                    val pos = cursor.getInt(
                        cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))
                    )
                    val path = cursor.getString(
                        cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))
                    )!!
                    existingPaths.add(path)
                    maxPosition = kotlin.math.max(maxPosition, pos)
                }
            }

            // 添加时间戳的初始值
            var currentTimeStamp = System.currentTimeMillis()

            // minus removes every occurrence of an existing path but keeps repeats among the new
            // paths themselves.
            val newPaths =
                absolutePaths.minus(existingPaths)

            // Inserting in reverse gives the first new path the highest position and the latest
            // time value. Example: max position 5 and new [a,b,c] store c=6, b=7, a=8. That
            // matches reorderSongs, where higher positions come first.
            val reversedPaths = newPaths.asReversed()
            for (path in reversedPaths) {
                val values = ContentValues()
                values.put(StringDecoder.decode("", ""), playlistId)
                values.put(StringDecoder.decode("", ""), path)
                values.put(StringDecoder.decode("", ""), ++maxPosition)
                // The time value is pre-incremented from the start time, so each inserted row gets
                // a distinct, strictly increasing value.
                values.put(StringDecoder.decode("", ""), ++currentTimeStamp)
                helper.insert(StringDecoder.decode("", ""), 0, values)
            }

            if (newPaths.isNotEmpty()) {
                added = newPaths.size
                val updateValues = ContentValues()
                updateValues.put(StringDecoder.decode("", ""), System.currentTimeMillis())
                helper.update(
                    StringDecoder.decode("", ""),
                    0,
                    updateValues,
                    StringDecoder.decode("", ""),
                    playlistId.toString()
                )
            }

            transaction.markSuccessful()
            // Only the favourite playlist triggers the broadcast, and only with the newly inserted
            // paths.
            if (playlistId == getPlaylistIdByName(PlayList.FAVORITE_NAME)) {
                BroadcastSender.send(AppContextHolder.application, newPaths)
            }
        } finally {
            transaction.end()
        }
        return added
    }

    /**
     * A null or empty name deletes the name entry keyed by playlistId and logs whether a row went
     * away. Any other name updates the existing entry when the lookup finds one, or inserts one
     * when it does not. The upsert path returns false only when it throws; the exception is
     * printed and logged.
     */
    @JvmStatic
    fun setPlaylistName(playlistId: Long, name: String?): Boolean {
        val context = AppContextHolder.application
        val helper = DatabaseProvider.getDatabase(context)
        var success: Boolean

        // The delete branch has no try, so an exception there reaches the caller.
        if (TextUtils.isEmpty(name)) {
            val rowsAffected = helper.delete(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                playlistId.toString()
            )
            success = rowsAffected > 0
            val message = StringBuilder()
            IdAppender.appendWithId(playlistId, "", "", message)
            FileLogger.getInstance(context)
                .log(message.append(StringDecoder.decode("", "")).append(success).toString())
        } else {
            var cursor: Cursor? = null
            try {
                val values = ContentValues()
                values.put(StringDecoder.decode("", ""), name)
                values.put(StringDecoder.decode("", ""), playlistId)
                values.put(StringDecoder.decode("", ""), System.currentTimeMillis())
                val queryBuilder =
                    SQLiteQueryBuilder(StringDecoder.decode("", ""))
                queryBuilder.selection = StringDecoder.decode("", "")
                queryBuilder.selectionArgs = arrayOf<Any?>(playlistId)

                // The lookup decides between update and insert; a null cursor counts as no row, so
                // an insert follows.
                cursor = helper.query(queryBuilder.build())
                if (cursor != null && cursor.count > 0) {
                    // 如果记录已存在，更新
                    val affectedRows = helper.update(
                        StringDecoder.decode("", ""),
                        0,
                        values,
                        StringDecoder.decode("", ""),
                        playlistId.toString()
                    )
                    FileLogger.getInstance(context)
                        .log(
                            StringDecoder.decode("", "") + playlistId +
                                    StringDecoder.decode("", "") + affectedRows
                        )
                } else {
                    // 如果记录不存在，插入
                    val newId = helper.insert(
                        StringDecoder.decode("", ""),
                        0,
                        values
                    )
                    FileLogger.getInstance(context)
                        .log(
                            StringDecoder.decode("", "") + playlistId +
                                    StringDecoder.decode("", "") + newId
                        )
                }
                success = true
            } catch (e: Exception) {
                e.printStackTrace()
                success = false
                FileLogger.getInstance(context)
                    .log(StringDecoder.decode("", "") + e.message)
            } finally {
                // The lookup cursor is closed on success and on failure.
                if (cursor != null) {
                    cursor.close()
                }
            }
        }
        return success
    }

    /**
     * Checks whether path is in the favourite playlist. It returns false for an empty path, when
     * no favourite playlist exists (id -1), when the query gives no cursor or throws, and when no
     * row matches.
     */
    @JvmStatic
    fun containsSong(path: String?): Boolean {
        if (TextUtils.isEmpty(path)) return false
        val favoriteId = getPlaylistIdByName(PlayList.FAVORITE_NAME)
        if (favoriteId == -1L) return false
        val helper = DatabaseProvider.getDatabase(AppContextHolder.application)
        val queryBuilder = SQLiteQueryBuilder(StringDecoder.decode("", ""))
        queryBuilder.selection = StringDecoder.decode("", "")
        queryBuilder.selectionArgs = arrayOf<Any?>(path, favoriteId)
        try {
            val cursor = helper.query(queryBuilder.build()) ?: return false
            cursor.use { c ->
                return c.count > 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Rewrites stored positions so that the songs in the given list come first, in list order, and
     * all other stored songs follow in their old relative order. Positions count down to 1. It
     * returns the number of rows updated, or 0 when the playlist has no stored rows.
     */
    @JvmStatic
    fun reorderSongs(parent: PlayList, songs: List<Song>): Int {
        var updatesPerformed = 0
        val dbSongIndices: MutableMap<String?, Int?> =
            HashMap<String?, Int?>()
        val newSongPathsMap: MutableMap<String, Int> =
            HashMap<String, Int>()
        val updates: MutableMap<String?, Int?> =
            HashMap<String?, Int?>()

        // Read errors are only printed; the reordering continues with what was read
        val helper = try {
            val db = DatabaseProvider.getDatabase(AppContextHolder.application)

            val projection = arrayOf<String>(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )

            val selection = StringDecoder.decode("", "")

            val args = arrayOf<Any?>(parent.id)

            val query = SQLiteQueryBuilder(StringDecoder.decode("", "")).apply {
                columns = projection
                this.selection = selection
                selectionArgs = args
            }.build()

            try {
                val cursor = db.query(query)
                cursor.use { c ->
                    while (c.moveToNext()) {
                        val path =
                            c.getString(c.getColumnIndexOrThrow(StringDecoder.decode("", "")))
                        val index =
                            c.getInt(c.getColumnIndexOrThrow(StringDecoder.decode("", "")))
                        dbSongIndices[path] = index
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            db
        } catch (e: Exception) {
            e.printStackTrace()
            return updatesPerformed
        }

        try {
            if (dbSongIndices.isEmpty()) {
                return 0
            }

            for (index in songs.indices) {
                // The first song gets the number of stored rows and each later song one less.
                // Example: 4 stored rows and list [d,a] give d=4, a=3. A path repeated in the list
                // keeps its last index.
                newSongPathsMap[songs[index].path] = dbSongIndices.size - index
            }

            for ((path, newIndex) in newSongPathsMap) {
                val currentIndex = dbSongIndices[path]
                // A listed path with no stored row is still queued; its update then matches
                // nothing and adds 0 to the count.
                if (currentIndex == null || currentIndex != newIndex) {
                    updates[path] = newIndex
                }
                // Removing each listed path leaves dbSongIndices holding only the songs that were
                // not in the list.
                dbSongIndices.remove(path)
            }

            val entries: MutableList<MutableMap.MutableEntry<String?, Int?>?> =
                ArrayList<MutableMap.MutableEntry<String?, Int?>?>(dbSongIndices.entries)
            Collections.sort(entries, compareByDescending { it!!.value })

            for (i in entries.indices) {
                val path = entries[i]!!.key
                val currentIndex = entries[i]!!.value!!
                // size here is the count of unlisted songs, so they take the lowest positions.
                // Example: stored {a:4,b:3,c:2,d:1} with list [d,a] leaves b and c, which sort to
                // b,c and become 2 and 1.
                val newIndex = dbSongIndices.size - i
                if (currentIndex != newIndex) {
                    updates[path] = newIndex
                }
            }

            // All position writes and the time update share one transaction; an exception inside
            // it is printed, and the transaction ends unmarked.
            val transaction = helper.newTransaction()

            try {
                for ((path, newIndex) in updates) {
                    val values = ContentValues()
                    values.put(StringDecoder.decode("", ""), newIndex)

                    val updateSelection = StringDecoder.decode("", "")

                    val updateArgs = arrayOf<String?>(path, parent.id.toString())

                    updatesPerformed += helper.update(
                        StringDecoder.decode("", ""), 0, values, updateSelection, *updateArgs
                    )
                }

                // The playlist's time value changes only when at least one position update touched
                // a row.
                if (updatesPerformed > 0) {
                    val values = ContentValues()
                    values.put(StringDecoder.decode("", ""), System.currentTimeMillis())
                    helper.update(
                        StringDecoder.decode("", ""),
                        0,
                        values,
                        StringDecoder.decode("", ""),
                        parent.id.toString()
                    )
                }

                transaction.markSuccessful()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                transaction.end()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return updatesPerformed
    }

    /**
     * Removes the given paths from every playlist that holds them, then writes the current time
     * for each affected playlist. Repeated paths are removed first, and an empty list returns at
     * once.
     */
    @JvmStatic
    fun removePaths(paths: List<String?>) {
        val uniquePaths =
            paths.distinct()
        if (uniquePaths.isEmpty()) return

        val helper = DatabaseProvider.getDatabase(AppContextHolder.application)
        val transaction = helper.newTransaction()
        try {
            val playlistIds: MutableSet<Long> =
                LinkedHashSet()
            // Each chunk binds at most 500 paths, the same limit as removeSongs but without an
            // extra id argument.
            val chunks = uniquePaths.chunked(500)
            for (chunk in chunks) {
                val placeholders = chunk.joinToString(
                    StringDecoder.decode("", ""),
                    transform = { "?" }
                )
                // The same selection text is used for the lookup and for the delete, so the ids
                // collected are those of the rows the delete targets.
                val query =
                    StringDecoder.decode("", "") + placeholders + ")"
                val cursor =
                    helper.query(SQLiteQueryBuilder(StringDecoder.decode("", "")).apply {
                        columns = arrayOf<String>(StringDecoder.decode("", ""))
                        selection = query
                        selectionArgs = chunk.toTypedArray<Any?>()
                    }.build())
                cursor?.use { c ->
                    while (c.moveToNext()) {
                        // Column 0 is the only requested column; the LinkedHashSet keeps each
                        // playlist once even when several removed paths belonged to it.
                        playlistIds.add(c.getLong(0))
                    }
                }
                helper.delete(StringDecoder.decode("", ""), query, *chunk.toTypedArray())
            }
            // Time values are written only after every chunk has been read and deleted, still
            // inside the same transaction.
            for (playlistId in playlistIds) {
                val values = ContentValues()
                values.put(StringDecoder.decode("", ""), System.currentTimeMillis())
                helper.update(
                    StringDecoder.decode("", ""), 0, values,
                    StringDecoder.decode("", ""),
                    playlistId.toString()
                )
            }
            transaction.markSuccessful()
        } catch (e: Exception) {
            // Failures are ignored; the transaction is ended without being marked successful
        } finally {
            transaction.end()
        }
    }
}
