/*
 * Gets the database from DatabaseProvider and runs two decoded SQL statements on its writable
 * database in turn. After each statement it notifies observers of one decoded table name. It then
 * writes a debug log when logging is enabled.
 */
package app.backup3

import android.app.Application
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.database2.DatabaseProvider
import logging.Logger as LogWriter
import runtime.probe.Logger2
import strings.StringDecoder

/**
 * Runs the reset statements on the sync tables after sign-out and notifies their observers.
 */
internal suspend fun CloudSyncResetCoroutine(application: Application) {
    val db = DatabaseProvider.getDatabase(application)
    val firstTable = StringDecoder.decode("", "")
    val firstStatement = StringDecoder.decode("", "")
    val firstTables = setOf(firstTable)
    val openHelper: SupportSQLiteOpenHelper = db.openHelper
    // Each notification is sent right after its own statement, so observers of the first table
    // hear of the change before the second statement runs.
    openHelper.writableDatabase.execSQL(firstStatement)
    db.notifyTablesChanged(firstTables)
    val secondTable = StringDecoder.decode("", "")
    val secondStatement = StringDecoder.decode("", "")
    val secondTables = setOf(secondTable)
    openHelper.writableDatabase.execSQL(secondStatement)
    db.notifyTablesChanged(secondTables)
    val tag = StringDecoder.decode("", "")
    if (Logger2.isEnabled()) {
        LogWriter.write('D', tag, StringDecoder.decode("", ""), null)
    }
}
