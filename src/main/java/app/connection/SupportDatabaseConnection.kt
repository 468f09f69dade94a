/*
 * prepare wraps SQL in a Statement that gathers bound arguments until step runs it; results come
 * from a cursor opened on the first step, so the getters need a step that returned true first.
 */
package app.connection

import android.database.Cursor
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.DbConnection
import app.db.DbStatement

/** A connection over an open androidx.sqlite database: statements that read rows run as queries, the others are executed. */
class SupportDatabaseConnection(private val db: SupportSQLiteDatabase) : DbConnection {

    override fun prepare(sql: String): DbStatement = Statement(db, sql)

    override fun close() {
        db.close()
    }

    private class Statement(private val db: SupportSQLiteDatabase, private val sql: String) : DbStatement {
        private val args = ArrayList<Any?>()
        private var cursor: Cursor? = null
        private var executed = false

        private fun bind(index: Int, value: Any?) {
            // Indices are 1-based; gaps fill with null, so binding index 3 first gives [null,
            // null, value].
            while (args.size < index) args.add(null)
            args[index - 1] = value
        }

        override fun bindLong(index: Int, value: Long) = bind(index, value)

        override fun bindText(index: Int, value: String) = bind(index, value)

        override fun bindBlob(index: Int, value: ByteArray) = bind(index, value)

        override fun bindNull(index: Int) = bind(index, null)

        private fun readsRows(): Boolean {
            // Leading whitespace is skipped and case ignored, so "  select" counts as a query.
            val head = sql.trimStart().take(6).uppercase()
            return head.startsWith("SELECT") || head.startsWith("PRAGMA") || head.startsWith("WITH")
        }

        override fun step(): Boolean {
            if (!readsRows()) {
                // A write runs only on its first step; later steps just return false.
                if (!executed) {
                    db.execSQL(sql, args.toTypedArray())
                    executed = true
                }
                return false
            }
            // The cursor opens with the arguments bound at the first step; later binds are not
            // seen.
            val rows = cursor ?: db.query(SimpleSQLiteQuery(sql, args.toTypedArray())).also { cursor = it }
            return rows.moveToNext()
        }

        override fun getLong(index: Int): Long = cursor!!.getLong(index)

        override fun getText(index: Int): String = cursor!!.getString(index)

        override fun isNull(index: Int): Boolean = cursor!!.isNull(index)

        override fun close() {
            // Dropping the cursor means a later step runs the query again from its first row.
            cursor?.close()
            cursor = null
        }
    }
}
