package app.database

import app.AppContextHolder
import app.prefs.FileLogger
import app.prefs.TextAppender
import app.sql.SqlAppender
import strings.StringDecoder
import app.text.QueryStrings
import dev.android.player.framework.data.model.PlayList

class DatabaseMigration : Y1.c_2.a_2(5) {
    override fun d(db: Z1.c_2) {
        insertNamedPlaylist(db, StringDecoder.decode("", ""))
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
        db.o(builder.append(StringDecoder.decode("", "")).toString())
        insertFavoritesPlaylist(db)
        db.o(StringDecoder.decode("", ""))
        createPlaylistSchema(db)
        createBaseSchema(db)
    }

    override fun g(db: Z1.c_2, oldVersion: Int, newVersion: Int) {
        if (oldVersion < 2) {
            db.o(StringDecoder.decode("", ""))
        }
        if (oldVersion < 3) {
            createPlaylistSchema(db)
            createBaseSchema(db)
        }
        if (oldVersion < 5) {
            val tableName = playlistName
            try {
                db.o(StringDecoder.decode("", ""))
                val currentPlaylistId = db.a0(StringDecoder.decode("", ""), arrayOf<Any>(StringDecoder.decode("", "")))
                    .use { cursor -> if (cursor.moveToFirst()) cursor.getLong(0) else 0L }
                val oldSize = db.w0(StringDecoder.decode("", "")).use {
                    it.moveToFirst(); it.getInt(0)
                }
                insertNamedPlaylist(db, tableName)

                db.o(StringDecoder.decode("", ""))

                val newSize = db.w0(StringDecoder.decode("", "")).use {
                    it.moveToFirst(); it.getInt(0)
                }
                if (newSize < oldSize) {
                    val lostRows = oldSize - newSize
                    logMessage(StringDecoder.decode("", "") + lostRows + StringDecoder.decode("", "") + oldSize + StringDecoder.decode("", "") + newSize)
                }
                db.o(StringDecoder.decode("", ""))

                db.o(StringDecoder.decode("", ""))

                val maxPlaylistId = db
                    .w0(StringDecoder.decode("", ""))
                    .use {
                        it.moveToFirst()
                        it.getLong(0)
                    }
                val finalMaxId = maxOf(currentPlaylistId, maxPlaylistId)
                SchemaUtils.execWithArgs(
                    db,
                    StringDecoder.decode("", ""),
                    tableName
                )
                if (finalMaxId > 0L) {
                    SchemaUtils.setTableSize(db, StringDecoder.decode("", ""), finalMaxId)
                }
                logMessage(
                    StringDecoder.decode("", "") + newSize + "/" + oldSize + StringDecoder.decode("", "") + currentPlaylistId + StringDecoder.decode("", "") + maxPlaylistId + StringDecoder.decode("", "") + finalMaxId
                )
                return
            } catch (e: Exception) {
                StringDecoder.decode("", "")
            }

            // The copy failed: repair whichever of the tables is already there
            val tablesExist = rowExists(db, StringDecoder.decode("", ""))
            val playlistExists = rowExists(db, tableName)

            if (tablesExist) {
                runCatching { db.o(StringDecoder.decode("", "")) }
                try {
                    addMissingColumns(db, StringDecoder.decode("", ""))
                    SchemaUtils.execWithArgs(
                        db,
                        tableName
                    )
                    logMessage(StringDecoder.decode("", ""))
                    return
                } catch (e: Exception) {
                    StringDecoder.decode("", "")
                    runCatching { db.o(StringDecoder.decode("", "")) }
                }
            } else if (playlistExists) {
                try {
                    db.o(StringDecoder.decode("", ""))
                    addMissingColumns(db, StringDecoder.decode("", ""))
                    migratePlaylistIds(db)
                    logMessage(StringDecoder.decode("", ""))
                    return
                } catch (e: Exception) {
                    StringDecoder.decode("", "")
                }
            }

            val wasInMetaTable = rowExists(db, Companion.tableName)

            runCatching { db.o(StringDecoder.decode("", "")) }
            db.o(StringDecoder.decode("", ""))
            SchemaUtils.execWithArgs(
                db,
                StringDecoder.decode("", ""),
                tableName
            )
            insertNamedPlaylist(db, StringDecoder.decode("", ""))
            insertFavoritesPlaylist(db)

            logMessage(StringDecoder.decode("", "") + wasInMetaTable)
        }
    }

    fun migratePlaylistIds(db: Z1.c_2) {
        val maxId = db.w0(StringDecoder.decode("", ""))
            .use { c ->
                c.moveToFirst(); c.getLong(0)
            }

        SchemaUtils.execWithArgs(db, StringDecoder.decode("", ""), playlistName)

        if (maxId > 0L) {
            SchemaUtils.setTableSize(db, StringDecoder.decode("", ""), maxId)
        }
    }

    fun rowExists(db: Z1.c_2, name: String): Boolean =
        db.a0(
            StringDecoder.decode("", ""),
            arrayOf<Any>(name)
        ).use { it.moveToFirst() }

    fun createBaseSchema(db: Z1.c_2) {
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
        db.o(builder.append(StringDecoder.decode("", "")).toString())
        db.o(StringDecoder.decode("", ""))
    }

    fun createPlaylistSchema(db: Z1.c_2) {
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
        db.o(builder.append(StringDecoder.decode("", "")).append(StringDecoder.decode("", "")).toString())
    }

    fun insertFavoritesPlaylist(db: Z1.c_2) {
        val builder = StringBuilder()
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        SqlAppender.appendParts("", "g5Rhex2f", "", "", builder)
        SqlAppender.appendParts("", "", "", "", builder)
        val favoritesSql = builder.append(PlayList.FAVORITE_NAME).append(StringDecoder.decode("", ""))
            .append(System.currentTimeMillis())
            .append(StringDecoder.decode("", "")).toString()
        db.o(favoritesSql)
    }

    fun insertNamedPlaylist(db: Z1.c_2, name: String) {
        val builder = StringBuilder()
        TextAppender.append("", "", name, builder)
        db.o(
            QueryStrings.normalize(
                builder.append(StringDecoder.decode("", "")).toString()
            )
        )
    }

    fun addMissingColumns(db: Z1.c_2, table: String) {
        // Names of the columns the table already has
        val existing = db.w0(StringDecoder.decode("", "") + table + ")").use { c ->
            val set = mutableSetOf<String>()
            val nameIdx = c.getColumnIndex(StringDecoder.decode("", ""))
            while (c.moveToNext()) set += c.getString(nameIdx)
            set
        }

        expectedColumns.forEach { (col, def) ->
            if (col !in existing) {
                val builder = StringBuilder()
                TextAppender.append("", "", table, builder)
                db.o(
                    builder.append(StringDecoder.decode("", "")).append(col).append(' ').append(def)
                        .toString()
                )
            }
        }

        val builder = StringBuilder()
        TextAppender.append("", "", table, builder)
        db.o(builder.append(StringDecoder.decode("", "")).toString())
    }

    fun logMessage(message: String) {
        runCatching { FileLogger.getInstance(AppContextHolder.context).log(logTag + StringDecoder.decode("", "") + message) }
    }

    companion object {
        @JvmField
        val tableName = StringDecoder.decode("", "")

        @JvmField
        val playlistName = StringDecoder.decode("", "")
    }

    @JvmField
    val logTag = StringDecoder.decode("", "")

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
