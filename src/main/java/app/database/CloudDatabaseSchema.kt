/*
 * Sets up two cloud record tables and reads, writes and prunes their rows. The nested helper
 * object turns cursor rows into CloudSongRecord and CloudPlaylistRecord values and writes rows
 * with replace-on-conflict inserts. Every table name, column name and statement is produced at run
 * time by StringDecoder.decode or the decoding helpers, so readers and writers agree on columns
 * only through those decoded names. Pruning reads the stored ids with queryStringColumn, filters
 * them against the caller's keep set, and hands the rest to deleteInChunks. The companion object
 * forwards to the same helper object.
 */
package app.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE
import app.db.framework.SqlDatabase
import app.format.DecodedJoiner
import app.sqlite.SupportOpenHelperFactory.DatabaseCallback
import app.store.DatabaseHelper
import app.strings.DecodedAppender
import strings.StringDecoder
import dev.android.player.framework.data.model.CloudPlaylistRecord
import dev.android.player.framework.data.model.CloudSongRecord

/**
 * Database schema callback for the cloud song and playlist record tables.
 */
class CloudDatabaseSchema(version: Int) : DatabaseCallback(version) {

    /**
     * Creates the cloud record tables.
     */
    override fun onCreate(db: SqlDatabase) {
        // The two decoded statements run one after the other on the given database, and the second
        // starts only after the first returns.
        db.execSQL(StringDecoder.decode(
            "", 
            ""
        ))
        db.execSQL(StringDecoder.decode(
            "", 
            ""
        ))
    }

    /**
     * Runs the schema statements again on upgrade.
     */
    override fun onUpgrade(db: SqlDatabase, oldVersion: Int, newVersion: Int) {
        // Neither oldVersion nor newVersion is read, so every upgrade runs the same two decoded
        // statements, whatever the version gap.
        db.execSQL(StringDecoder.decode(
            "", 
            ""
        ))
        db.execSQL(StringDecoder.decode(
            "", 
            ""
        ))
    }

    /**
     * Helpers for reading, writing and pruning cloud records.
     */
    object CloudRecordDao {
        /**
         * Builds a [CloudSongRecord] from the cursor's current row.
         */
        fun readSongRecord(cursor: Cursor): CloudSongRecord {
            // The arguments are positional, so their order must match the CloudSongRecord
            // constructor. The first two columns go through getColumnIndexOrThrow, so a cursor
            // without them throws IllegalArgumentException. All later columns become null when the
            // cursor's projection lacks them. The Int field is null only when its column is
            // missing, because a present column goes straight to getInt.
            return CloudSongRecord(
                cursor.getString(cursor.getColumnIndexOrThrow(
                    StringDecoder.decode("", "")
                )),
                cursor.getString(cursor.getColumnIndexOrThrow(
                    StringDecoder.decode("", "")
                )),
                cursor.getStringOrNull(
                    StringDecoder.decode("", "")
                ),
                cursor.getStringOrNull(
                    StringDecoder.decode("", "")
                ),
                cursor.getStringOrNull(
                    StringDecoder.decode("", "")
                ),
                cursor.getStringOrNull(
                    StringDecoder.decode("", "")
                ),
                cursor.getColumnIndex(StringDecoder.decode("", ""))
                    .let { if (it >= 0) cursor.getInt(it) else null },
                cursor.getStringOrNull(
                    StringDecoder.decode("", "")
                ),
                cursor.getStringOrNull(
                    StringDecoder.decode("", "")
                ),
                cursor.getLongOrNull(
                    StringDecoder.decode("", "")
                ),
                cursor.getStringOrNull(
                    StringDecoder.decode("", "")
                ),
                cursor.getStringOrNull(
                    StringDecoder.decode("", "")
                ),
                cursor.getLongOrNull(
                    StringDecoder.decode("", "")
                ),
                cursor.getLongOrNull(
                    StringDecoder.decode("", "")
                )
            )
        }

        /**
         * Builds a [CloudPlaylistRecord] from the cursor's current row.
         */
        fun readPlaylistRecord(cursor: Cursor): CloudPlaylistRecord {
            // The same pattern as readSongRecord applies: two required columns that throw when
            // absent, then five optional ones that read as null when the projection lacks them.
            return CloudPlaylistRecord(
                cursor.getString(cursor.getColumnIndexOrThrow(
                    StringDecoder.decode("", "")
                )),
                cursor.getString(cursor.getColumnIndexOrThrow(
                    StringDecoder.decode("", "")
                )),
                cursor.getStringOrNull(
                    StringDecoder.decode("", "")
                ),
                cursor.getStringOrNull(
                    StringDecoder.decode("", "")
                ),
                cursor.getStringOrNull(
                    StringDecoder.decode("", "")
                ),
                cursor.getLongOrNull(
                    StringDecoder.decode("", "")
                ),
                cursor.getStringOrNull(
                    StringDecoder.decode("", "")
                )
            )
        }

        /**
         * A missing column makes getColumnIndex return -1, which gives null instead of an
         * exception. No isNull check is made, so a present column is passed straight to getString.
         */
        private fun Cursor.getStringOrNull(column: String): String? {
            val index = getColumnIndex(column)
            return if (index >= 0) getString(index) else null
        }

        /**
         * Both a missing column and an SQL NULL cell map to null, because getLong alone cannot
         * express null. For example, an index of -1 gives null, a present NULL cell gives null,
         * and a present 42 gives 42.
         */
        private fun Cursor.getLongOrNull(column: String): Long? {
            val index = getColumnIndex(column)
            return if (index >= 0 && !isNull(index)) getLong(index) else null
        }


        /**
         * Queries all non-null values of a single string column from a table.
         */
        fun queryStringColumn(dbh: DatabaseHelper, table: String, column: String): ArrayList<String> {
            // The SQL text is assembled from column and then table through the decoding helpers.
            // Only index 0 of each row is read, so the statement must return the wanted column
            // first.
            val result = ArrayList<String>()
            val builder = StringBuilder()
            DecodedAppender.appendDecoded("FkUvRSFUIA==", "GaghadCp", column, builder)
            val sql = DecodedJoiner.joinDecoded("", "", table, builder)
            // A null cursor from query leaves the list empty. The use block closes the cursor even
            // if reading throws.
            dbh.query(sql)?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Null cells are skipped with continue, so the list never holds null and can
                    // be shorter than the number of rows.
                    val v = cursor.getString(0) ?: continue
                    result.add(v)
                }
            }
            return result
        }

        /**
         * Queries the total row count of a table.
         */
        fun queryRowCount(dbh: DatabaseHelper): Int {
            // The count is taken from column 0 of the first row. The result is 0 when the result
            // set has no row.
            val sql = StringDecoder.decode(
                "", ""
            )
            // Returning from inside use still closes the cursor, because use is inline and closes
            // in a finally block.
            dbh.query(sql)?.use { cursor ->
                return if (cursor.moveToFirst()) cursor.getInt(0) else 0
            }
            // This line is reached only when query returned null instead of a cursor.
            return 0
        }

        /**
         * Queries the total row count of a table.
         */
        fun queryTotalCount(dbh: DatabaseHelper): Int {
            // The read path is the same as in queryRowCount but runs its own decoded statement, so
            // the result is again 0 for a null cursor or an empty result set.
            val sql = StringDecoder.decode(
                "", ""
            )
            dbh.query(sql)?.use { cursor ->
                return if (cursor.moveToFirst()) cursor.getInt(0) else 0
            }
            return 0
        }

        /**
         * Bulk deletes records in chunks of 500.
         */
        fun deleteInChunks(dao: CloudRecordDao, dbh: DatabaseHelper, table: String, column: String, values: List<String>) {
            // Each chunk holds at most 500 values, which keeps every DELETE's bound arguments
            // below SQLite's classic limit of 999 host parameters. For example, 1,203 values split
            // into 500, 500 and 203, giving three delete calls. An empty values list produces no
            // chunks and no delete calls.
            values.chunked(500).forEach { chunk ->
                val placeholders = chunk.joinToString(
                    separator = StringDecoder.decode("", "")
                ) { StringDecoder.decode("Pw==", "fcb7e25a") }

                // The clause is column, then decoded text, then the placeholders, then a closing
                // parenthesis. There is one placeholder per chunk element, so the number of
                // placeholders always equals the number of bound arguments.
                val whereClause = buildString {
                    append(column)
                    append(StringDecoder.decode("", ""))
                    append(placeholders)
                    append(')')
                }
                // The chunk is spread as vararg arguments in list order, matching the placeholders
                // from left to right.
                dbh.delete(table, whereClause, *chunk.toTypedArray())
            }
        }

        /**
         * Deletes cloud song rows whose ids are not in [keepIds], or all of them when
         * [keepIds] is empty, and returns the number of ids removed.
         */
        fun deleteUnlistedSongs(dbh: DatabaseHelper, keepIds: HashSet<String>): Int {
            // The existing ids are read before any delete, so both branches can report how many
            // ids were present.
            val existingIds = queryStringColumn(
                dbh, StringDecoder.decode("", ""), StringDecoder.decode("", "")
            )
            // An empty keep set means every row goes. This path runs a decoded statement on the
            // raw writable database, so it reports the change itself by calling
            // notifyTablesChanged with the decoded table name.
            if (keepIds.isEmpty()) {
                val table = StringDecoder.decode("", "")
                val sql = StringDecoder.decode("", "")
                dbh.openHelper.writableDatabase.execSQL(sql)
                dbh.notifyTablesChanged(setOf(table))
                // The returned number is the count of non-null ids read before the statement ran,
                // not a row count reported by the database.
                return existingIds.size
            }
            // For example, if the existing ids are [a, b, c] and keepIds is {b}, then toDelete is
            // [a, c] and the method returns 2. Lookups in the HashSet are constant time.
            val toDelete = existingIds.filter { it !in keepIds }
            // When every stored id is kept, the method returns 0 without calling deleteInChunks.
            if (toDelete.isEmpty()) return 0
            deleteInChunks(this, dbh, StringDecoder.decode("", ""), StringDecoder.decode("", ""), toDelete)
            return toDelete.size
        }

        /**
         * Deletes cloud playlist rows whose ids are not in [keepIds], or all of them when
         * [keepIds] is empty, and returns the number of ids removed.
         */
        fun deleteUnlistedPlaylists(dbh: DatabaseHelper, keepIds: HashSet<String>): Int {
            // This method mirrors deleteUnlistedSongs step for step, with its own decoded table
            // and column names and the same counting rules.
            val existingIds = queryStringColumn(
                dbh, StringDecoder.decode("", ""), StringDecoder.decode("", "")
            )
            // An empty keep set runs the decoded statement on the writable database and notifies
            // listeners for the decoded table t.
            if (keepIds.isEmpty()) {
                val t = StringDecoder.decode("", "")
                val sql = StringDecoder.decode("", "")
                dbh.openHelper.writableDatabase.execSQL(sql)
                dbh.notifyTablesChanged(setOf(t))
                return existingIds.size
            }
            val toDelete = existingIds.filter { it !in keepIds }
            if (toDelete.isEmpty()) return 0
            deleteInChunks(this, dbh, StringDecoder.decode("", ""), StringDecoder.decode("", ""), toDelete)
            return toDelete.size
        }

        /** Deletes the rows of [table] whose [column] is one of [values]. */
        fun deleteWhereIn(dbh: DatabaseHelper, table: String, column: String, values: List<String>) =
            deleteInChunks(this, dbh, table, column, values)

        /** Inserts or replaces the cloud record of a song, in the columns [readSongRecord] reads. */
        fun upsertSong(
            dbh: DatabaseHelper,
            songFileName: String,
            cloudFileId: String,
            title: String?,
            artist: String?,
            album: String?,
            genre: String?,
            trackNumber: Int?,
            coverFileId: String?,
            coverFileName: String?,
            coverSizeBytes: Long?,
            lyricFileId: String?,
            lyricFileName: String?,
            lyricSizeBytes: Long?,
            lyricUpdateTime: Long?,
        ) {
            // CONFLICT_REPLACE makes SQLite delete any row that conflicts on a unique or primary
            // key and then insert this one. Every column is therefore rewritten, and a null
            // argument overwrites a previous value with NULL. The capacity of 14 matches the 14
            // puts.
            dbh.insert(
                StringDecoder.decode("", ""),
                CONFLICT_REPLACE,
                ContentValues(14).apply {
                    put(StringDecoder.decode("", ""), songFileName)
                    put(StringDecoder.decode("", ""), cloudFileId)
                    put(StringDecoder.decode("", ""), title)
                    put(StringDecoder.decode("", ""), artist)
                    put(StringDecoder.decode("", ""), album)
                    put(StringDecoder.decode("", ""), genre)
                    // The nullable Int goes to the Integer overload of put, so a null trackNumber
                    // is stored as SQL NULL.
                    put(StringDecoder.decode("", ""), trackNumber)
                    put(StringDecoder.decode("", ""), coverFileId)
                    put(StringDecoder.decode("", ""), coverFileName)
                    put(StringDecoder.decode("", ""), coverSizeBytes)
                    put(StringDecoder.decode("", ""), lyricFileId)
                    put(StringDecoder.decode("", ""), lyricFileName)
                    put(StringDecoder.decode("", ""), lyricSizeBytes)
                    put(StringDecoder.decode("", ""), lyricUpdateTime)
                }
            )
        }

        /** Inserts or replaces the cloud record of a playlist, in the columns [readPlaylistRecord] reads. */
        fun upsertPlaylist(
            dbh: DatabaseHelper,
            playlistUuid: String,
            cloudFileId: String,
            name: String?,
            coverFileId: String?,
            coverFileName: String?,
            coverSizeBytes: Long?,
            songsHash: String?,
        ) {
            // The replace rule is the same as in upsertSong, with 7 puts for the 7 playlist
            // fields, so passing null clears a stored value.
            dbh.insert(
                StringDecoder.decode("", ""),
                CONFLICT_REPLACE,
                ContentValues(7).apply {
                    put(StringDecoder.decode("", ""), playlistUuid)
                    put(StringDecoder.decode("", ""), cloudFileId)
                    put(StringDecoder.decode("", ""), name)
                    put(StringDecoder.decode("", ""), coverFileId)
                    put(StringDecoder.decode("", ""), coverFileName)
                    put(StringDecoder.decode("", ""), coverSizeBytes)
                    put(StringDecoder.decode("", ""), songsHash)
                }
            )
        }

        /**
         * Inserts or replaces a cloud song record.
         */
        fun insertSongRecord(
            dbh: DatabaseHelper,
            songFileName: String,
            cloudFileId: String,
            cloudFilePath: String?,
            fileName: String?,
            title: String?,
            artist: String?,
            trackNumber: Int?,
            tagsJson: String?,
            albumGroup: String?,
            playDate: Long?,
            updatedAt: String?,
            syncedAtLocal: String?,
            rev: Long?,
            syncedRev: Long?
        ) {
            // This method writes a different set of 14 fields from upsertSong, including
            // cloudFilePath, tagsJson, rev and syncedRev, each under its own decoded key.
            // CONFLICT_REPLACE again rewrites the whole row on a key conflict.
            dbh.insert(
                StringDecoder.decode("", ""),
                CONFLICT_REPLACE,
                ContentValues(14).apply {
                    put(StringDecoder.decode(
                    "", ""
                ), songFileName)
                    put(StringDecoder.decode("", ""), cloudFileId)
                    put(StringDecoder.decode("", ""), cloudFilePath)
                    put(StringDecoder.decode("", ""), fileName)
                    put(StringDecoder.decode("", ""), title)
                    put(StringDecoder.decode("", ""), artist)
                    put(StringDecoder.decode("", ""), trackNumber)
                    put(StringDecoder.decode("", ""), tagsJson)
                    put(StringDecoder.decode("", ""), albumGroup)
                    put(StringDecoder.decode("", ""), playDate)
                    put(StringDecoder.decode("", ""), updatedAt)
                    put(StringDecoder.decode("", ""), syncedAtLocal)
                    // Both revision values are nullable Longs, so a null is stored as SQL NULL and
                    // replaces any earlier value.
                    put(StringDecoder.decode("", ""), rev)
                    put(StringDecoder.decode("", ""), syncedRev)
                }
            )
        }

        /**
         * Inserts or replaces a cloud playlist record.
         */
        fun insertPlaylistRecord(
            dbh: DatabaseHelper,
            playlistUuid: String,
            cloudFileId: String,
            cloudFilePath: String?,
            playlistName: String?,
            data: String?,
            syncedAtLocal: Long?,
            rev: String?
        ) {
            // Here syncedAtLocal is a Long while rev is a String, so each lands in its column
            // through the matching put overload.
            dbh.insert(
                StringDecoder.decode("", ""),
                CONFLICT_REPLACE,
                ContentValues(7).apply {
                    put(StringDecoder.decode(
                    "", ""
                ), playlistUuid)
                    put(StringDecoder.decode("", ""), cloudFileId)
                    put(StringDecoder.decode("", ""), cloudFilePath)
                    put(StringDecoder.decode("", ""), playlistName)
                    put(StringDecoder.decode("", ""), data)
                    put(StringDecoder.decode("", ""), syncedAtLocal)
                    put(StringDecoder.decode("", ""), rev)
                }
            )
        }
    }

    /**
     * recordDao points to the same singleton CloudRecordDao object, not a new instance.
     */
    companion object {
        /** Shared helper instance for cloud record queries and updates. */
        val recordDao = CloudRecordDao

        /**
         * This forwards to the helper unchanged, so a cursor missing either required column still
         * throws.
         */
        fun readPlaylistRecord(cursor: Cursor): CloudPlaylistRecord = CloudRecordDao.readPlaylistRecord(cursor)

        /**
         * This passes CloudRecordDao itself as the dao argument and keeps the same 500-value
         * chunking.
         */
        fun deleteInChunks(dbh: DatabaseHelper, table: String, column: String, values: List<String>) =
            CloudRecordDao.deleteInChunks(CloudRecordDao, dbh, table, column, values)
    }
}
