/*
 * Creates and upgrades a database through a versioned callback declared at version 5. Fresh
 * installs run onCreate's statements in a fixed order, each built by appending fragments into a
 * StringBuilder and then executed. onUpgrade runs steps gated on the old version, so a database
 * several versions behind passes through each later step in order. The version-5 step runs a copy,
 * compares row counts, sets an id counter and logs the result. If that throws, it repairs
 * whichever table is found, and as a last resort rebuilds and reseeds through the same helpers
 * onCreate uses.
 */
package app.database

import app.AppContextHolder
import app.db.framework.SqlDatabase
import app.sqlite.SupportOpenHelperFactory
import app.prefs.FileLogger
import app.prefs.TextAppender
import app.sql.SqlAppender
import strings.StringDecoder
import app.text.QueryStrings
import dev.android.player.framework.data.model.PlayList

/**
 * Passes 5 to the callback base, and the last onUpgrade gate is oldVersion < 5, so every database
 * below that version reaches the final step.
 */
class DatabaseMigration : SupportOpenHelperFactory.DatabaseCallback(5) {
    override fun onCreate(db: SqlDatabase) {
        insertNamedPlaylist(db, StringDecoder.decode("", ""))
        // Every appendParts call adds to this one builder, and the joined text runs as a single
        // statement only after a last decoded piece is appended.
        val builder = StringBuilder()
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "JTmic80l", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        db.execSQL(builder.append(StringDecoder.decode("", "")).toString())
        insertFavoritesPlaylist(db)
        db.execSQL(StringDecoder.decode("", ""))
        // Both schema helpers are shared with the version-3 upgrade step, so editing either
        // changes fresh installs and upgrades from versions 1 and 2 alike.
        createPlaylistSchema(db)
        createBaseSchema(db)
    }

    /**
     * Only oldVersion is compared and newVersion is never read: upgrading from 1 runs the <2, <3
     * and <5 blocks in turn, while upgrading from 3 or 4 runs only the <5 block.
     */
    override fun onUpgrade(db: SqlDatabase, oldVersion: Int, newVersion: Int) {
        if (oldVersion < 2) {
            db.execSQL(StringDecoder.decode("", ""))
        }
        if (oldVersion < 3) {
            createPlaylistSchema(db)
            createBaseSchema(db)
        }
        if (oldVersion < 5) {
            // Read once from the companion, so the copy, both repair branches and the rebuild all
            // use the same name.
            val tableName = playlistName
            try {
                db.execSQL(StringDecoder.decode("", ""))
                // Falls back to 0 when the query returns no row, so a missing value cannot raise
                // the counter computed below.
                val currentPlaylistId = db.query(StringDecoder.decode("", ""), arrayOf<Any>(StringDecoder.decode("", "")))
                    .use { cursor -> if (cursor.moveToFirst()) cursor.getLong(0) else 0L }
                // Expects a one-row result, because getInt is read straight after moveToFirst.
                val oldSize = db.query(StringDecoder.decode("", "")).use {
                    it.moveToFirst(); it.getInt(0)
                }
                insertNamedPlaylist(db, tableName)

                db.execSQL(StringDecoder.decode("", ""))

                val newSize = db.query(StringDecoder.decode("", "")).use {
                    it.moveToFirst(); it.getInt(0)
                }
                // Only a shrink is logged: oldSize 120 and newSize 117 logs lostRows 3 with both
                // totals, and equal or larger counts log nothing here.
                if (newSize < oldSize) {
                    val lostRows = oldSize - newSize
                    logMessage(StringDecoder.decode("", "") + lostRows + StringDecoder.decode("", "") + oldSize + StringDecoder.decode("", "") + newSize)
                }
                db.execSQL(StringDecoder.decode("", ""))

                db.execSQL(StringDecoder.decode("", ""))

                val maxPlaylistId = db
                    .query(StringDecoder.decode("", ""))
                    .use {
                        it.moveToFirst()
                        it.getLong(0)
                    }
                // The larger reading wins: current 40 and max 57 gives 57, so the counter is set
                // no lower than either value.
                val finalMaxId = maxOf(currentPlaylistId, maxPlaylistId)
                SqlUtils.execWithArgs(
                    db,
                    StringDecoder.decode("", ""),
                    tableName
                )
                // Zero means neither read found a positive id, and the size is then left
                // unchanged.
                if (finalMaxId > 0L) {
                    SqlUtils.setTableSize(db, StringDecoder.decode("", ""), finalMaxId)
                }
                logMessage(
                    StringDecoder.decode("", "") + newSize + "/" + oldSize + StringDecoder.decode("", "") + currentPlaylistId + StringDecoder.decode("", "") + maxPlaylistId + StringDecoder.decode("", "") + finalMaxId
                )
                // Returning here skips every repair path below, which runs only when something in
                // the try block threw.
                return
            } catch (e: Exception) {
                StringDecoder.decode("", "")
            }

            // The copy failed: repair whichever of the tables is already there
            val tablesExist = rowExists(db, StringDecoder.decode("", ""))
            val playlistExists = rowExists(db, tableName)

            // The branches are exclusive: when the first check holds, the playlist branch is not
            // tried even if the first one fails, and control falls through to the rebuild.
            if (tablesExist) {
                // Wrapped in runCatching so a failure here does not stop the column repair that
                // follows.
                runCatching { db.execSQL(StringDecoder.decode("", "")) }
                try {
                    addMissingColumns(db, StringDecoder.decode("", ""))
                    SqlUtils.execWithArgs(
                        db,
                        tableName
                    )
                    logMessage(StringDecoder.decode("", ""))
                    return
                } catch (e: Exception) {
                    StringDecoder.decode("", "")
                    runCatching { db.execSQL(StringDecoder.decode("", "")) }
                }
            } else if (playlistExists) {
                try {
                    db.execSQL(StringDecoder.decode("", ""))
                    addMissingColumns(db, StringDecoder.decode("", ""))
                    // Aligns the id counter after the columns are brought in line.
                    migratePlaylistIds(db)
                    logMessage(StringDecoder.decode("", ""))
                    return
                } catch (e: Exception) {
                    StringDecoder.decode("", "")
                }
            }

            // Checked before the rebuild statements run, so the final log reports what was found,
            // not the state after rebuilding.
            val wasInMetaTable = rowExists(db, Companion.tableName)

            // A failure here is tolerated, but the statements after it are not wrapped, and their
            // failures propagate out of onUpgrade.
            runCatching { db.execSQL(StringDecoder.decode("", "")) }
            db.execSQL(StringDecoder.decode("", ""))
            SqlUtils.execWithArgs(
                db,
                StringDecoder.decode("", ""),
                tableName
            )
            // Repeats the two calls onCreate makes, so the rebuilt database starts with the same
            // seeded rows as a fresh install.
            insertNamedPlaylist(db, StringDecoder.decode("", ""))
            insertFavoritesPlaylist(db)

            logMessage(StringDecoder.decode("", "") + wasInMetaTable)
        }
    }

    /**
     * Reads one long, runs a statement with the playlist name as its argument, and sets the table
     * size only when that long is positive, so a zero result leaves it unchanged.
     */
    fun migratePlaylistIds(db: SqlDatabase) {
        val maxId = db.query(StringDecoder.decode("", ""))
            .use { c ->
                c.moveToFirst(); c.getLong(0)
            }

        SqlUtils.execWithArgs(db, StringDecoder.decode("", ""), playlistName)

        if (maxId > 0L) {
            SqlUtils.setTableSize(db, StringDecoder.decode("", ""), maxId)
        }
    }

    /**
     * True when the query bound to name yields at least one row, because moveToFirst returns false
     * on an empty cursor, and use closes the cursor either way.
     */
    fun rowExists(db: SqlDatabase, name: String): Boolean =
        db.query(
            StringDecoder.decode("", ""),
            arrayOf<Any>(name)
        ).use { it.moveToFirst() }

    /**
     * Runs one statement built from fragments and then a standalone one; both callers invoke it
     * after createPlaylistSchema.
     */
    fun createBaseSchema(db: SqlDatabase) {
        val builder = StringBuilder()
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        db.execSQL(builder.append(StringDecoder.decode("", "")).toString())
        db.execSQL(StringDecoder.decode("", ""))
    }

    /**
     * Two decoded pieces are appended after the fragments, before the single execution.
     */
    fun createPlaylistSchema(db: SqlDatabase) {
        val builder = StringBuilder()
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "IHulukBq", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "MeJOORK2", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        db.execSQL(builder.append(StringDecoder.decode("", "")).append(StringDecoder.decode("", "")).toString())
    }

    /**
     * Embeds PlayList.FAVORITE_NAME and the current epoch milliseconds directly in the statement
     * text, so each call writes a fresh timestamp.
     */
    fun insertFavoritesPlaylist(db: SqlDatabase) {
        val builder = StringBuilder()
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "g5Rhex2f", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        val favoritesSql = builder.append(PlayList.FAVORITE_NAME).append(StringDecoder.decode("", ""))
            .append(System.currentTimeMillis())
            .append(StringDecoder.decode("", "")).toString()
        db.execSQL(favoritesSql)
    }

    /**
     * The name is placed into the statement text through TextAppender rather than bound as an
     * argument, and the whole string passes through QueryStrings.normalize before it runs.
     */
    fun insertNamedPlaylist(db: SqlDatabase, name: String) {
        val builder = StringBuilder()
        TextAppender.append("", "", name, builder)
        db.execSQL(
            QueryStrings.normalize(
                builder.append(StringDecoder.decode("", "")).toString()
            )
        )
    }

    /**
     * Collects the table's current column names, adds each expected column missing from that set
     * with its paired definition, then runs one more statement on the table; a second call adds
     * nothing, because the columns are re-read first.
     */
    fun addMissingColumns(db: SqlDatabase, table: String) {
        // Names of the columns the table already has
        val existing = db.query(StringDecoder.decode("", "") + table + ")").use { c ->
            val set = mutableSetOf<String>()
            // Looked up once so the loop reads the same column from every row, and moveToNext from
            // the start position visits each row.
            val nameIdx = c.getColumnIndex(StringDecoder.decode("", ""))
            while (c.moveToNext()) set += c.getString(nameIdx)
            set
        }

        expectedColumns.forEach { (col, def) ->
            if (col !in existing) {
                val builder = StringBuilder()
                TextAppender.append("", "", table, builder)
                db.execSQL(
                    builder.append(StringDecoder.decode("", "")).append(col).append(' ').append(def)
                        .toString()
                )
            }
        }

        val builder = StringBuilder()
        TextAppender.append("", "", table, builder)
        db.execSQL(builder.append(StringDecoder.decode("", "")).toString())
    }

    /**
     * Any exception from getting the logger or writing to it is swallowed, so logging never aborts
     * a migration step.
     */
    fun logMessage(message: String) {
        runCatching { FileLogger.getInstance(AppContextHolder.context).log(logTag + StringDecoder.decode("", "") + message) }
    }

    /**
     * tableName is probed by rowExists in the fallback path, and playlistName feeds the version-5
     * step and migratePlaylistIds.
     */
    companion object {
        @JvmField
        val tableName = StringDecoder.decode("", "")

        @JvmField
        val playlistName = StringDecoder.decode("", "")
    }

    /**
     * Prefix that starts every line written by logMessage.
     */
    @JvmField
    val logTag = StringDecoder.decode("", "")

    /**
     * Eight name and definition pairs, added by addMissingColumns in this order.
     */
    @JvmField
    val expectedColumns: List<Pair<String, String>> = listOf(
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", ""),
        StringDecoder.decode("", "") to StringDecoder.decode("", "")
    )
}
