/*
 * Adapts a framework SQLiteProgram to the support program interface by passing each bind, clear
 * and close call straight to the wrapped statement.
 */
package app.db.framework

import android.database.sqlite.SQLiteProgram
import app.sqlite.SupportSQLiteProgram

internal open class FrameworkSQLiteProgram(private val delegate: SQLiteProgram) : SupportSQLiteProgram {
    /**
     * Every override is final, so subclasses can add members but cannot change how values reach
     * the statement. Indices follow SQLite's 1-based parameter numbering.
     */
    final override fun bindNull(index: Int) = delegate.bindNull(index)

    final override fun bindLong(index: Int, value: Long) = delegate.bindLong(index, value)

    final override fun bindDouble(index: Int, value: Double) = delegate.bindDouble(index, value)

    final override fun bindString(index: Int, value: String) = delegate.bindString(index, value)

    final override fun bindBlob(index: Int, value: ByteArray) = delegate.bindBlob(index, value)

    final override fun clearBindings() = delegate.clearBindings()

    final override fun close() = delegate.close()
}
