/*
 * Creates framework cursors and lets the holder bind its query arguments first, through the
 * support program wrapper.
 */
package app.db.framework

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import app.sqlite.SupportDatabaseHolder

internal class CursorFactory(private val delegate: SupportDatabaseHolder) : (SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?) -> SQLiteCursor {

    override fun invoke(db: SQLiteDatabase?, masterQuery: SQLiteCursorDriver?, editTable: String?, query: SQLiteQuery?): SQLiteCursor {
        // Binding comes before the cursor is built, so the query has its arguments in place by
        // then. A null query throws.
        delegate.bindTo(FrameworkSQLiteProgram(query!!))
        return SQLiteCursor(masterQuery, editTable, query)
    }
}
