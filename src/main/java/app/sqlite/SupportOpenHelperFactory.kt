/*
 * Adapts the androidx open helper's schema callback so that each call wraps the raw database in a
 * SqlDatabase and forwards it to an overload that subclasses write. Only onCreate must be
 * implemented. An upgrade runs onPreMigrate, onUpgrade and onPostMigrate in that order, on one
 * shared wrapper.
 */
package app.sqlite

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.db.framework.SqlDatabase

object SupportOpenHelperFactory {

    /**
     * A schema callback of the app's database at [version]: the open helper's calls reach the
     * SqlDatabase overloads, which the schema classes implement.
     */
    abstract class DatabaseCallback(version: Int) : SupportSQLiteOpenHelper.Callback(version) {

        final override fun onCreate(db: SupportSQLiteDatabase) = onCreate(SqlDatabase.of(db))

        final override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
            val database = SqlDatabase.of(db)
            onPreMigrate(database)
            onUpgrade(database, oldVersion, newVersion)
            onPostMigrate(database)
        }

        /**
         * Because this override is final, a downgrade is accepted with no schema change unless a
         * subclass overrides the SqlDatabase overload.
         */
        final override fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) =
            onDowngrade(SqlDatabase.of(db), oldVersion, newVersion)

        final override fun onOpen(db: SupportSQLiteDatabase) = onOpen(SqlDatabase.of(db))

        abstract fun onCreate(db: SqlDatabase)

        open fun onUpgrade(db: SqlDatabase, oldVersion: Int, newVersion: Int) {}

        open fun onDowngrade(db: SqlDatabase, oldVersion: Int, newVersion: Int) {}

        open fun onOpen(db: SqlDatabase) {}

        open fun onPreMigrate(db: SqlDatabase) {}

        open fun onPostMigrate(db: SqlDatabase) {}
    }
}
