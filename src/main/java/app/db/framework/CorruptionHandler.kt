/*
 * Passes SQLite corruption reports from the Android framework on to the user callback, giving it
 * the support-layer database.
 */
package app.db.framework

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import app.sqlite.SupportOpenHelperFactory

internal class CorruptionHandler(private val userCallback: SupportOpenHelperFactory.DatabaseCallback,
                        private val helperCallback: FrameworkSQLiteOpenHelper.DBRefHolder) : DatabaseErrorHandler {

    override fun onCorruption(dbObj: SQLiteDatabase?) {
        // The raw database is wrapped through the helper's reference holder first. A null database
        // fails the non-null assertion before the callback runs.
        userCallback.onCorruption(FrameworkSQLiteOpenHelper.OpenHelper.getWrappedDb(helperCallback, dbObj!!))
    }
}
