/*
 * Runs fixed SQL statements on a SupportSQLiteDatabase. Caller values such as table names and
 * sizes are bound as arguments rather than placed into the SQL text.
 */
package app.database

import androidx.sqlite.db.SupportSQLiteDatabase as Database
import strings.StringDecoder

object SqlUtils {
    init {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }

    @JvmStatic
    fun execWithArgs(database: Database, vararg sql: String) {
        // With no values, no statement runs, so an empty placeholder list is never sent to the
        // database.
        if (sql.isEmpty()) {
            return
        }
        // One bind placeholder per value.
        val placeholders = sql.joinToString(StringDecoder.decode("", ""), transform = { "?" })
        val args = arrayOfNulls<Any>(sql.size)
        for (i in sql.indices) {
            args[i] = sql[i]
        }
        database.execSQL(StringDecoder.decode("", "") + placeholders + ")", args)
    }

    /** The same as [execWithArgs] with the table names as its arguments. */
    @JvmStatic
    fun resetTables(database: Database, tableNames: Array<String>) = execWithArgs(database, *tableNames)

    @JvmStatic
    fun setTableSize(database: Database, tableName: String, size: Long) {
        // Only positive sizes are accepted. A size of 0 or below throws IllegalArgumentException
        // before the database is touched.
        if (size > 0L) {
            database.execSQL(StringDecoder.decode("", ""), arrayOf<Any>(tableName, size))
        } else {
            throw IllegalArgumentException((StringDecoder.decode("", "") + size).toString())
        }
    }
}
