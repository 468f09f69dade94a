package app.db.framework

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The database that the app's schema callbacks work on: the open SQLite database of the app's
 * open helper.
 */
interface SqlDatabase : SupportSQLiteDatabase {

    private class Wrapped(val db: SupportSQLiteDatabase) : SqlDatabase, SupportSQLiteDatabase by db

    companion object {
        @JvmStatic
        fun of(db: SupportSQLiteDatabase): SqlDatabase = db as? SqlDatabase ?: Wrapped(db)
    }
}
