/*
 * Reads and writes play-session rows in the SQLite database supplied by SessionDatabaseHelper,
 * turning each cursor row into a PlaySession through readSession. The three read methods share one
 * shape: open a readable database, run a query whose table, selection and ordering are decoded at
 * run time, copy every row into a list, then close the cursor in finally. insertSession and
 * deleteOldSessions each wrap a single write in a transaction that commits only when
 * setTransactionSuccessful is reached before endTransaction.
 */
package app.playsession.storage

import android.content.ContentValues
import android.database.Cursor
import app.logging.AppLog
import dev.android.player.business.statics.model.PlaySession
import strings.StringDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Keeps no state of its own; every call asks the helper for a database, and SQLiteOpenHelper
 * reuses the connection it has already opened.
 */
class PlaySessionDao(val databaseHelper: SessionDatabaseHelper) {
    fun getSessionsForLastDays(days: Int): List<PlaySession> {
        AppLog.logInfo(TAG, StringDecoder.decode("", "") + days + StringDecoder.decode("", ""))

        // Steps back whole days from the current moment and keeps the time of day; days = 7 gives
        // a start exactly seven days before now, and days = 0 gives today.
        val calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -days) }
        // Locale.US keeps the formatted digits and separators the same whatever the device locale
        // is.
        val dateFormat = SimpleDateFormat(StringDecoder.decode("", ""), Locale.US)
        val startDate = dateFormat.format(calendar.time)

        val db = databaseHelper.readableDatabase
        val sessions = mutableListOf<PlaySession>()

        // The start date is bound as a selection argument rather than written into the SQL; an
        // exception from the query itself happens before the try and reaches the caller.
        val cursor: Cursor =
                db.query(
                        StringDecoder.decode("", ""),
                        null,
                        StringDecoder.decode("", ""),
                        arrayOf(startDate),
                        null,
                        null,
                        StringDecoder.decode("", "")
                )
        // Any failure while reading rows, including a missing column in readSession, discards the
        // rows read so far and yields an empty list.
        try {
            while (cursor.moveToNext()) {
                sessions.add(readSession(cursor))
            }

            AppLog.logInfo(
                    TAG,
                    StringDecoder.decode("", "") + sessions.size + StringDecoder.decode("", "")
            )
        } catch (e: Exception) {
            AppLog.logError(TAG, StringDecoder.decode("", ""), e)
            return emptyList()
        } finally {
            // Runs on both the normal and the failure path, so the cursor is released before
            // either return.
            cursor.close()
        }

        return sessions
    }

    /**
     * The date string is bound unchanged, so it must have the same textual form as the stored
     * values for the selection to match.
     */
    fun getSessionsForDate(date: String): List<PlaySession> {
        AppLog.logInfo(TAG, StringDecoder.decode("", "") + date)

        val db = databaseHelper.readableDatabase
        val sessions = mutableListOf<PlaySession>()

        val cursor: Cursor =
                db.query(
                        StringDecoder.decode("", ""),
                        null,
                        StringDecoder.decode("", ""),
                        arrayOf(date),
                        null,
                        null,
                        StringDecoder.decode("", "")
                )
        try {
            while (cursor.moveToNext()) {
                sessions.add(readSession(cursor))
            }

            AppLog.logInfo(
                    TAG,
                    StringDecoder.decode("", "") + sessions.size + StringDecoder.decode("", "") + date
            )
        } catch (e: Exception) {
            AppLog.logError(TAG, StringDecoder.decode("", "") + date, e)
            return emptyList()
        } finally {
            cursor.close()
        }

        return sessions
    }

    /**
     * The two bounds are bound in the order start then end; whether they are inclusive is decided
     * by the decoded selection.
     */
    fun getSessionsBetween(startDate: String, endDate: String): List<PlaySession> {
        AppLog.logInfo(
                TAG,
                StringDecoder.decode("", "") + startDate + StringDecoder.decode("", "") + endDate
        )

        val db = databaseHelper.readableDatabase
        val sessions = mutableListOf<PlaySession>()

        val cursor: Cursor =
                db.query(
                        StringDecoder.decode("", ""),
                        null,
                        StringDecoder.decode("", ""),
                        arrayOf(startDate, endDate),
                        null,
                        null,
                        StringDecoder.decode("", "")
                )
        try {
            while (cursor.moveToNext()) {
                sessions.add(readSession(cursor))
            }

            AppLog.logInfo(
                    TAG,
                    StringDecoder.decode("", "") + sessions.size + StringDecoder.decode("", "") +
                            startDate + StringDecoder.decode("", "") + endDate
            )
        } catch (e: Exception) {
            AppLog.logError(
                    TAG,
                    StringDecoder.decode("", "") + startDate + StringDecoder.decode("", "") + endDate,
                    e
            )
            return emptyList()
        } finally {
            cursor.close()
        }

        return sessions
    }

    /**
     * Errors are logged and swallowed here, so the caller gets no signal that the row was not
     * stored.
     */
    fun insertSession(session: PlaySession) {
        AppLog.logInfo(
                TAG,
                "${StringDecoder.decode("", "")}${session.getDate()} ${session.formattedStartTime}-${session.formattedEndTime}"
        )

        val db = databaseHelper.writableDatabase

        try {
            db.beginTransaction()

            val values =
                    ContentValues().apply {
                        put(StringDecoder.decode("", ""), session.getDate())
                        put(StringDecoder.decode("", ""), session.start)
                        // A session with a null end is stored as ending now, e.g. start 1000 and
                        // end null written at 5000 stores end 5000, while duration is still taken
                        // from the session unchanged.
                        put(StringDecoder.decode("", ""), session.end ?: System.currentTimeMillis())
                        put(StringDecoder.decode("", ""), session.duration)
                        put(StringDecoder.decode("", ""), session.createdAt)
                    }

            // SQLiteDatabase.insert returns -1 instead of throwing when the row cannot be added,
            // so the transaction is then still marked successful and -1 is logged as the id.
            val id = db.insert(StringDecoder.decode("", ""), null, values)
            db.setTransactionSuccessful()

            AppLog.logInfo(TAG, StringDecoder.decode("", "") + id)
        } catch (e: Exception) {
            AppLog.logError(TAG, StringDecoder.decode("", ""), e)
        } finally {
            // Always ends the transaction, committing only if setTransactionSuccessful was reached
            // and otherwise rolling back.
            db.endTransaction()
        }
    }

    /** Deletes sessions older than 30 days. */
    fun deleteOldSessions(): Int {
        AppLog.logInfo(TAG, StringDecoder.decode("", ""))
        val db = databaseHelper.writableDatabase
        var rowsDeleted = 0

        try {
            db.beginTransaction()

            // Thirty days back from now; cutoffMillis is only logged, while the delete matches on
            // the formatted cutoffDate.
            val calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -30) }
            val cutoffMillis = calendar.timeInMillis
            val cutoffDate =
                    SimpleDateFormat(StringDecoder.decode("", ""), Locale.US).format(calendar.time)

            AppLog.logInfo(
                    TAG,
                    StringDecoder.decode("", "") + cutoffDate + StringDecoder.decode("", "") +
                            cutoffMillis + ")"
            )

            // delete returns the number of rows removed, which becomes the result once the
            // transaction commits.
            rowsDeleted =
                    db.delete(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            arrayOf(cutoffDate)
                    )

            db.setTransactionSuccessful()

            AppLog.logDebug(
                    TAG,
                    StringDecoder.decode("", "") + rowsDeleted + StringDecoder.decode("", "") + cutoffDate
            )
        } catch (e: Exception) {
            AppLog.logError(TAG, StringDecoder.decode("", ""), e)
            // A failure reports zero rows; the finally block still ends the transaction, rolling
            // the delete back.
            return 0
        } finally {
            db.endTransaction()
        }

        return rowsDeleted
    }

    companion object {
        val TAG: String = StringDecoder.decode("", "")

        /**
         * Looks up each column by name, so the table's column order does not matter, but
         * getColumnIndexOrThrow throws IllegalArgumentException for an absent name; the
         * constructor takes the values by position, with the text value fourth.
         */
        fun readSession(cursor: Cursor): PlaySession {
            return PlaySession(
                    cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))),
                    cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))),
                    cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))),
                    cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))),
                    cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")))
            )
        }
    }
}
