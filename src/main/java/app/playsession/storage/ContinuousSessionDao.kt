/*
 * Stores and reads continuous play sessions in SQLite through dbHelper, and turns rows into
 * ContinuousSession objects with fromCursor. startSession calls clearPause and then inserts a new
 * row inside a transaction. endSession loads the row with findById and updates it inside a
 * transaction, while updateSessionTime and clearPause update rows directly. deleteExpired removes
 * rows against a cutoff thirty days back. Inside their try blocks the methods catch exceptions,
 * log them and return a neutral value (0, null, false or -1) instead of throwing.
 */
package app.playsession.storage

import android.content.ContentValues
import android.database.Cursor
import app.logging.AppLog
import cursors.getLongColumn
import dev.android.player.business.statics.model.ContinuousSession
import errorlog.ErrorLogHelper
import strings.StringDecoder
import textjoin.LongTextAppender
import textparts.IntTextAppender

/**
 * dbHelper supplies the readable and writable database handles, and each method fetches its handle
 * from it at call time.
 */
class ContinuousSessionDao(val dbHelper: SessionDatabaseHelper) {

    companion object {

        val TAG = StringDecoder.decode("", "")

        /**
         * Reads only the current row, so callers must first move the cursor onto a row, as
         * getLastSession and findById do with moveToFirst. Five fields come from long columns and
         * the fourth from an int column, where only the value 1 gives true; 0, 2 or any other
         * number gives false.
         */
        fun fromCursor(cursor: Cursor): ContinuousSession {
            return ContinuousSession(
                getLongColumn("", "", cursor),
                getLongColumn("", "", cursor),
                getLongColumn("", "", cursor),
                cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))) == 1,
                getLongColumn("", "", cursor),
                getLongColumn("", "", cursor)
            )
        }
    }

    fun deleteExpired(): Int {
        val builder = StringBuilder()
        IntTextAppender.append(30, "", "", builder)
        AppLog.logInfo(TAG, builder.append(StringDecoder.decode("", "")).toString())
        val db = dbHelper.writableDatabase
        try {
            // 2592000 seconds is 30 days, and multiplying by 1000L keeps the product in Long:
            // 2592000 * 1000 = 2,592,000,000 exceeds Int's maximum of 2,147,483,647. At now =
            // 3,000,000,000,000 ms the cutoff is 2,997,408,000,000.
            val thirtyDaysAgo = System.currentTimeMillis() - (2592000 * 1000L)
            val whereClause = StringDecoder.decode("", "")
            // The cutoff is passed as the single bound selection argument, as a string, rather
            // than written into the clause text.
            val whereArgs = arrayOf(thirtyDaysAgo.toString())

            val deletedCount = db.delete(
                StringDecoder.decode("", ""),
                whereClause,
                whereArgs
            )
            AppLog.logDebug(TAG, StringDecoder.decode("", "") + deletedCount + StringDecoder.decode("", ""))
            return deletedCount
        } catch (e: Exception) {
            ErrorLogHelper.logError("", "", AppLog, TAG, e)
            // A failure reports zero, the same result as a run that deleted nothing.
            return 0
        }
    }

    /**
     * endTime only appears in the log. The update writes 0 to one column and the current clock to
     * another for every row the selection matches, with no bound arguments. Errors are logged and
     * swallowed, so callers cannot tell whether anything changed.
     */
    fun clearPause(endTime: Long) {
        AppLog.logInfo(TAG, StringDecoder.decode("", "") + endTime)
        val db = dbHelper.writableDatabase
        try {
            val selection = StringDecoder.decode("", "")
            val updateValues = ContentValues().apply {
                put(StringDecoder.decode("", ""), 0)
                put(StringDecoder.decode("", ""), System.currentTimeMillis())
            }
            val affectedRows = db.update(
                StringDecoder.decode("", ""),
                updateValues,
                selection,
                null
            )
            AppLog.logInfo(TAG, StringDecoder.decode("", "") + affectedRows + StringDecoder.decode("", ""))
        } catch (e: Exception) {
            ErrorLogHelper.logError("", "", AppLog, TAG, e)
        }
    }

    fun endSession(sessionId: Long, endTime: Long): ContinuousSession? {
        val builder = StringBuilder()
        LongTextAppender.append(sessionId, "", "", builder)
        AppLog.logInfo(TAG, builder.append(StringDecoder.decode("", "")).append(endTime).toString())
        val db = dbHelper.writableDatabase
        return try {
            // findById and the update run inside this transaction. Every exit, including the early
            // return for a missing row, reaches endTransaction in finally, and only paths that
            // passed setTransactionSuccessful commit.
            db.beginTransaction()

            val session = findById(sessionId)
            if (session == null) {
                AppLog.logWarning(TAG, StringDecoder.decode("", "") + sessionId + StringDecoder.decode("", ""))
                return null
            }

            val updateValues = ContentValues().apply {
                put(StringDecoder.decode("", ""), 0)
                // Keeps a recorded pause time and falls back to endTime only when lastPauseTime is
                // 0. With lastPauseTime 4200 and endTime 5000 the stored value is 4200; with
                // lastPauseTime 0 it is 5000.
                put(StringDecoder.decode("", ""),
                    session.lastPauseTime.takeIf { it != 0L } ?: endTime)
                put(StringDecoder.decode("", ""), System.currentTimeMillis())
            }
            val whereClause = StringDecoder.decode("", "")
            val whereArgs = arrayOf(sessionId.toString())
            val affectedRows = db.update(
                StringDecoder.decode("", ""),
                updateValues,
                whereClause,
                whereArgs
            )
            // Marked successful before affectedRows is checked, so the transaction commits even
            // when the update matched no row.
            db.setTransactionSuccessful()
            if (affectedRows > 0) {
                // The returned session is derived in memory from endTime, not from the value
                // written above, so it can differ from the stored row when a pause time was kept.
                val endedSession = session.endSession(endTime)
                AppLog.logDebug(TAG, StringDecoder.decode("", "") + sessionId + StringDecoder.decode("", "") + endedSession.duration + StringDecoder.decode("", ""))
                endedSession
            } else {
                AppLog.logWarning(TAG, StringDecoder.decode("", "") + sessionId)
                null
            }
        } catch (e: Exception) {
            AppLog.logError(TAG, StringDecoder.decode("", "") + sessionId, e)
            null
        } finally {
            db.endTransaction()
        }
    }

    fun getLastSession(): ContinuousSession? {
        AppLog.logInfo(TAG, StringDecoder.decode("", ""))
        val db = dbHelper.readableDatabase
        // The query runs before the try, so an exception here propagates to the caller instead of
        // producing null; only reading and closing the cursor are guarded.
        val cursor = db.query(
            /* table = */ StringDecoder.decode("", ""),
            /* columns = */ null,
            /* selection = */ StringDecoder.decode("", ""),
            /* selectionArgs = */  null,
            /* groupBy = */ null,
            /* having = */ null,
            /* orderBy = */ StringDecoder.decode("", ""),
            /* limit = */ StringDecoder.decode("", "")
        )
        return try {
            // Only the first row of the result is used, and an empty result gives null.
            val session = if (cursor.moveToFirst()) fromCursor(cursor) else null
            AppLog.logInfo(TAG, StringDecoder.decode("", "") + (session?.let { StringDecoder.decode("", "") + it.id + StringDecoder.decode("", "") + it.duration + StringDecoder.decode("", "") } ?: StringDecoder.decode("", "")))
            session
        } catch (e: Exception) {
            AppLog.logError(TAG, StringDecoder.decode("", ""), e)
            null
        } finally {
            cursor.close()
        }

    }

    fun findById(sessionId: Long): ContinuousSession? {
        AppLog.logInfo(TAG, StringDecoder.decode("", "") + sessionId)
        val db = dbHelper.readableDatabase
        val selection = StringDecoder.decode("", "")
        val selectionArgs = arrayOf(sessionId.toString())
        // The id is bound as a string argument. With no ordering or limit, moveToFirst takes
        // whichever matching row comes first.
        val cursor = db.query(
            StringDecoder.decode("", ""),
            null,
            selection,
            selectionArgs,
            null,
            null,
            null
        )
        return try {
            val session = if (cursor.moveToFirst()) fromCursor(cursor) else null
            AppLog.logInfo(TAG, StringDecoder.decode("", "") + sessionId + StringDecoder.decode("", "") + (session?.let { StringDecoder.decode("", "") + it.duration + StringDecoder.decode("", "") } ?: StringDecoder.decode("", "")))
            session
        } catch (e: Exception) {
            AppLog.logError(TAG, StringDecoder.decode("", "") + sessionId, e)
            null
        } finally {
            cursor.close()
        }
    }

    fun startSession(currentTime: Long): Long {
        AppLog.logInfo(TAG, StringDecoder.decode("", "") + currentTime)
        val db = dbHelper.writableDatabase
        return try {
            db.beginTransaction()
            // Runs before the insert, so whatever clearPause updates is already changed when the
            // new row is written.
            clearPause(currentTime)


            // The new row holds currentTime, 0L and 1, plus two separate readings of the clock.
            val contentValues = ContentValues().apply {
                put(StringDecoder.decode("", ""), currentTime)
                put(StringDecoder.decode("", ""), 0L)
                put(StringDecoder.decode("", ""), 1)
                put(StringDecoder.decode("", ""), System.currentTimeMillis())
                put(StringDecoder.decode("", ""), System.currentTimeMillis())
            }

            // insert returns the new row id, or -1 if SQLite rejects the row. The transaction is
            // marked successful either way, and the catch also returns -1, so callers must treat
            // -1 as failure.
            val sessionId = db.insert(StringDecoder.decode("", ""), null, contentValues)
            db.setTransactionSuccessful()

            AppLog.logDebug(TAG, StringDecoder.decode("", "") + sessionId)
            sessionId
        } catch (e: Exception) {
            AppLog.logError(TAG, StringDecoder.decode("", ""), e)
            -1L
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Runs without a transaction. Returns true when at least one row matched the id, and false
     * when none did or when the update threw.
     */
    fun updateSessionTime(sessionId: Long, newEndTime: Long): Boolean {
        val builder = StringBuilder()
        LongTextAppender.append(sessionId, "", "", builder)
        AppLog.logInfo(TAG, builder.append(StringDecoder.decode("", "")).append(newEndTime).toString())
        val db = dbHelper.writableDatabase
        return try {
            val updateValues = ContentValues().apply {
                put(StringDecoder.decode("", ""), newEndTime)
                put(StringDecoder.decode("", ""), System.currentTimeMillis())
            }
            val selection = StringDecoder.decode("", "")
            val selectionArgs = arrayOf(sessionId.toString())

            val affectedRows = db.update(
                StringDecoder.decode("", ""),
                updateValues,
                selection,
                selectionArgs
            )

            AppLog.logInfo(TAG, StringDecoder.decode("", "") + sessionId + StringDecoder.decode("", "") + (affectedRows > 0))
            affectedRows > 0
        } catch (e: Exception) {
            AppLog.logError(TAG, StringDecoder.decode("", "") + sessionId, e)
            false
        }
    }
}
