package app.sqlite

import android.database.AbstractCursor
import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase

/** A database that [prepare]s statements: bind their arguments, then read their rows as a cursor. */
open class Database(private val db: SupportSQLiteDatabase) {

    fun prepare(sql: String): Query = Query(db, sql)

    /** A query whose rows are read once its arguments are bound. */
    class Query(private val db: SupportSQLiteDatabase, private val sql: String) : AbstractCursor() {
        private val args = ArrayList<Any?>()
        private var opened: Cursor? = null
        private val rows: Cursor
            get() = opened ?: db.query(sql, args.toTypedArray()).also { opened = it }

        /** Binds [value] to the argument at [index] (from 1). */
        fun bindLong(index: Int, value: Long) {
            while (args.size < index) args.add(null)
            args[index - 1] = value
        }

        /** Moves to the next row; false after the last. */
        fun step(): Boolean = moveToNext()

        /** The text of [column] in the current row. */
        fun getText(column: Int): String = getString(column) ?: ""

        override fun getCount(): Int = rows.count

        override fun getColumnNames(): Array<String> = rows.columnNames

        override fun onMove(oldPosition: Int, newPosition: Int): Boolean = rows.moveToPosition(newPosition)

        override fun getString(column: Int): String? = rows.getString(column)

        override fun getShort(column: Int): Short = rows.getShort(column)

        override fun getInt(column: Int): Int = rows.getInt(column)

        override fun getLong(column: Int): Long = rows.getLong(column)

        override fun getFloat(column: Int): Float = rows.getFloat(column)

        override fun getDouble(column: Int): Double = rows.getDouble(column)

        override fun getBlob(column: Int): ByteArray? = rows.getBlob(column)

        override fun isNull(column: Int): Boolean = rows.isNull(column)

        override fun close() {
            super.close()
            opened?.close()
        }
    }
}
