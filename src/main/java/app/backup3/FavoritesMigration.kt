/*
 * Checks for a favorites row with a parameterized query and, when one exists, runs the migration
 * inside a transaction opened on the database helper. Inside it, a count picks between the full
 * path (clear favorites, drop the playlist tables, reindex, run a final statement) and a short
 * path that runs only a final statement. The private helpers build SQL from the decoded table
 * names held as fields, write through the open helper and notify observers of the tables they
 * changed. Each outcome, or the message of a caught exception, goes to the file log.
 */
package app.backup3

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import crash.CrashReporter
import app.database.SqlUtils
import app.database2.DatabaseProvider
import app.prefs.FileLogger
import app.prefs.StringParts
import app.query.QueryStrings
import app.store.DatabaseHelper
import dev.android.player.framework.data.model.PlayList

/**
 * Migrates favorites out of the legacy playlist tables.
 *
 * The outcome, or the reason a migration failed, is written to [FileLogger].
 */
object FavoritesMigration {

    private val TAG = strings.StringDecoder.i("", "")
    private val favoriteName = strings.StringDecoder.i("", "")
    private val playlistTable = strings.StringDecoder.i("", "")
    private val playlistSongTable = strings.StringDecoder.i("", "")
    private val playlistOrderTable = strings.StringDecoder.i("", "")
    private val songTable = strings.StringDecoder.i("", "")
    private val indexTable = strings.StringDecoder.i("", "")

    fun migrateFavorites(context: Context) {
        val dbHelper = DatabaseProvider.getDatabase(context)
        val openHelper = dbHelper.openHelper
        val db: SupportSQLiteDatabase = openHelper.writableDatabase

        // moveToFirst returns false for an empty cursor, so no row means nothing to migrate, and
        // the method returns before any transaction starts.
        val isFavoriteMigration = db.query(
            strings.StringDecoder.i("", ""), arrayOf<Any?>(favoriteName)
        ).use { it.moveToFirst() }

        if (!isFavoriteMigration) {
            return
        }

        // Wrapped in runCatching so a failure in the reporter cannot stop the migration.
        runCatching {
            CrashReporter.getInstance().report(IllegalStateException(strings.StringDecoder.i("", "")))
        }

        val writable = dbHelper.beginTransaction()
        try {
            // The check is repeated after the transaction begins, so the decision uses the state
            // the transaction sees; with no row the transaction is marked successful without any
            // writes.
            val needsMigration = db.query(
                strings.StringDecoder.i("", ""), arrayOf<Any?>(favoriteName)
            ).use { it.moveToFirst() }

            if (needsMigration) {
                val count = queryLong(db, strings.StringDecoder.i("", ""))
                // A zero count takes the short path below; any other value, negatives included,
                // takes the full path.
                if (count != 0L) {
                    clearFavorites(dbHelper)
                    val legacyFavoriteCount = queryLong(db, strings.StringDecoder.i("", "") + playlistTable)
                    // For example, a count of 3 gives true and 0 gives false; this flag, the
                    // legacy count and the first count are all concatenated into the log message.
                    val hadLegacyPlaylist = legacyFavoriteCount > 0
                    dropPlaylistTables(dbHelper)
                    reindexPlaylist(db)
                    openHelper.writableDatabase.execSQL(strings.StringDecoder.i("", ""))
                    writable.markSuccessful()
                    reportResult(
                        context,
                        strings.StringDecoder.i("", "") +
                            hadLegacyPlaylist +
                            strings.StringDecoder.i("", "") + legacyFavoriteCount +
                            strings.StringDecoder.i("", "") + count
                    )
                } else {
                    openHelper.writableDatabase.execSQL(strings.StringDecoder.i("", ""))
                    writable.markSuccessful()
                    reportResult(context, strings.StringDecoder.i("", ""))
                }
            } else {
                writable.markSuccessful()
            }
        } catch (e: Exception) {
            // Only the message is logged and the exception is not rethrown, so the caller sees a
            // normal return.
            reportResult(context, strings.StringDecoder.i("", "") + e.message)
        } finally {
            writable.end()
        }
    }

    private fun clearFavorites(dbHelper: DatabaseHelper) {
        val builder = StringBuilder()
        StringParts.appendParts("", "", playlistTable, builder)
        val sql = builder
            .append(strings.StringDecoder.i("", ""))
            .append(indexTable)
            .append(strings.StringDecoder.i("", ""))
            .toString()
        // PlayList.FAVORITE_NAME is bound as the single argument of the built statement.
        dbHelper.openHelper.writableDatabase.execSQL(sql, arrayOf<Any?>(PlayList.FAVORITE_NAME))
        // Notifying lets observers of playlistTable see the change.
        dbHelper.notifyTables(setOf(playlistTable))
    }

    private fun dropPlaylistTables(dbHelper: DatabaseHelper) {
        val tables = setOf(playlistTable, playlistSongTable, playlistOrderTable)
        val builder = StringBuilder()
        StringParts.appendParts("", "", playlistTable, builder)
        builder.append(strings.StringDecoder.i("", ""))
        QueryStrings.appendParts(songTable, "", "", builder)
        builder.append(indexTable)
        builder.append(strings.StringDecoder.i("", ""))
        builder.append(songTable)
        StringParts.appendParts("", "", indexTable, builder)
        // trimIndent removes the common leading indentation from the assembled statement before it
        // runs.
        val sql = builder.append(strings.StringDecoder.i("", "")).toString().trimIndent()
        dbHelper.openHelper.writableDatabase.execSQL(sql)
        dbHelper.notifyTables(tables)
    }

    private fun reindexPlaylist(db: SupportSQLiteDatabase) {
        val builder = StringBuilder()
        builder.append(strings.StringDecoder.i("", ""))
        QueryStrings.appendParts(songTable, "", "", builder)
        builder.append(playlistTable)
        // The count is read before resetTables runs.
        val songCount = queryLong(db, builder.toString())

        SqlUtils.resetTables(db, arrayOf(playlistTable, strings.StringDecoder.i("", "")))
        // With a count of 0 the tables stay as resetTables left them; a count of 12 passes 12 to
        // setTableSize.
        if (songCount > 0) {
            SqlUtils.setTableSize(db, playlistTable, songCount)
        }
    }

    private fun queryLong(db: SupportSQLiteDatabase, sql: String): Long {
        // Reads column 0 of the first row; on an empty result getLong throws, and migrateFavorites
        // catches that and logs its message.
        return db.query(sql).use { cursor ->
            cursor.moveToFirst()
            cursor.getLong(0)
        }
    }

    private fun reportResult(context: Context, message: String) {
        // Log failures are swallowed, so reporting never changes the migration's outcome.
        runCatching {
            FileLogger.getInstance(context).log(strings.StringDecoder.i("", "") + message)
        }
    }

}
