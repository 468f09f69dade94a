/*
 * Keeps one DailyStats row per calendar day in the SQLite database held by SessionDatabaseHelper,
 * and reads totals back from it. recordDuration is the write path: inside a transaction it calls
 * findToday, then either adds to the existing row or inserts a fresh one. currentDate supplies the
 * day key used for both the lookup and the insert. readStats turns the current cursor row into a
 * DailyStats for findToday and listRecent. Every method logs through AppLog, closes its cursor in
 * a finally block, and rethrows any exception after logging it.
 */
package app.playsession.storage

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.logging.AppLog
import dev.android.player.business.statics.model.DailyStats
import strings.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shared helper; each method asks it for a readable or writable database per call instead of
 * holding one open.
 */
class DailyStatsDao(@JvmField val database: SessionDatabaseHelper) {

    /**
     * Runs a query whose selection has a single argument, today's date string. It returns only the
     * first matching row, or null when none matches. Errors are logged and rethrown, and the
     * cursor is closed on every path.
     */
    fun findToday(): DailyStats? {
        val today = currentDate()
        val selection = StringDecoder.i("", "")
        val selectionArgs = arrayOf(today)
        AppLog.logInfo(TAG, StringDecoder.i("", "") + today)

        val cursor = database.readableDatabase.query(
            StringDecoder.i("", ""),
            null,
            selection,
            selectionArgs,
            null,
            null,
            null
        )

        return try {
            // An empty cursor makes moveToFirst false, which leads to the null branch.
            if (cursor.moveToFirst()) {
                val stats = readStats(cursor)
                AppLog.logInfo(
                    TAG,
                    StringDecoder.i("", "") +
                        stats.duration + StringDecoder.i("", "") + stats.count
                )
                stats
            } else {
                AppLog.logInfo(TAG, StringDecoder.i("", "") + today)
                null
            }
        } catch (exception: Exception) {
            AppLog.logError(
                TAG,
                StringDecoder.i("", "") + today,
                exception
            )
            throw exception
        } finally {
            cursor.close()
        }
    }

    /**
     * Adds one session to today's totals. For example, if today's row holds duration 5000 and
     * count 2, recordDuration(3000) writes 8000 and 3 plus the current time in milliseconds. With
     * no row for today, it inserts durationMs with count 1.
     */
    fun recordDuration(durationMs: Long) {
        AppLog.logInfo(TAG, StringDecoder.i("", "") + durationMs + StringDecoder.i("", ""))
        val writableDatabase: SQLiteDatabase = database.writableDatabase

        try {
            // The transaction starts before findToday, so the read and the following update or
            // insert happen inside one transaction. endTransaction in finally commits only if
            // setTransactionSuccessful was reached; otherwise it rolls back.
            writableDatabase.beginTransaction()
            val today = findToday()
            val updatedDuration: Long
            val updatedCount: Int

            if (today != null) {
                updatedDuration = today.duration + durationMs
                updatedCount = today.count + 1
                val values = ContentValues().apply {
                    put(StringDecoder.i("", ""), updatedDuration)
                    put(StringDecoder.i("", ""), updatedCount)
                    put(StringDecoder.i("", ""), System.currentTimeMillis())
                }

                // The where argument is the date read from the row rather than a fresh
                // currentDate, so the same row that was read is the one that gets updated. The
                // affected row count is only logged.
                val rows = writableDatabase.update(
                    StringDecoder.i("", ""),
                    values,
                    StringDecoder.i("", ""),
                    arrayOf(today.date)
                )
                AppLog.logInfo(
                    TAG,
                    StringDecoder.i("", "") +
                        updatedDuration +
                        StringDecoder.i("", "") +
                        updatedCount +
                        StringDecoder.i("", "") +
                        rows
                )
            } else {
                // currentDate is evaluated again here, and this value becomes the key of the new
                // row.
                val date = currentDate()
                val values = ContentValues().apply {
                    put(StringDecoder.i("", ""), date)
                    put(StringDecoder.i("", ""), durationMs)
                    put(StringDecoder.i("", ""), 1)
                    put(StringDecoder.i("", ""), System.currentTimeMillis())
                }

                // SQLiteDatabase.insert returns the new row id, or -1 on error; here the value
                // only goes to the log.
                val rowId = writableDatabase.insert(StringDecoder.i("", ""), null, values)
                AppLog.logInfo(
                    TAG,
                    StringDecoder.i("", "") +
                        date + StringDecoder.i("", "") + durationMs + StringDecoder.i("", "") + rowId
                )
            }

            // Reached only when no exception was thrown above, so an error leaves the transaction
            // to roll back in finally.
            writableDatabase.setTransactionSuccessful()
            AppLog.logInfo(TAG, StringDecoder.i("", "") + durationMs + StringDecoder.i("", ""))
        } catch (exception: Exception) {
            AppLog.logError(
                TAG,
                StringDecoder.i("", "") + durationMs + StringDecoder.i("", ""),
                exception
            )
            throw exception
        } finally {
            writableDatabase.endTransaction()
        }
    }

    /**
     * Queries with no selection, an order clause and the limit passed as text, e.g. 7 becomes "7".
     * Rows are appended in cursor order, and an empty result returns an empty list.
     */
    fun listRecent(limit: Int): ArrayList<DailyStats> {
        AppLog.logInfo(TAG, StringDecoder.i("", "") + limit)
        val readableDatabase: SQLiteDatabase = database.readableDatabase
        val rows = ArrayList<DailyStats>()

        val cursor = readableDatabase.query(
            StringDecoder.i("", ""),
            null,
            null,
            null,
            null,
            null,
            StringDecoder.i("", ""),
            limit.toString()
        )

        try {
            // The cursor starts before the first row, so the first moveToNext lands on row one.
            while (cursor.moveToNext()) {
                rows.add(readStats(cursor))
            }
            AppLog.logInfo(
                TAG,
                StringDecoder.i("", "") +
                    rows.size + StringDecoder.i("", "")
            )
        } catch (exception: Exception) {
            AppLog.logError(
                TAG,
                StringDecoder.i("", "") + limit,
                exception
            )
            throw exception
        } finally {
            cursor.close()
        }

        return rows
    }

    /**
     * Runs raw SQL with no arguments and reads column 0 of the first row as a Long. When the query
     * returns no row, it yields 0.
     */
    fun totalValue(): Long {
        AppLog.logInfo(TAG, StringDecoder.i("", ""))
        val sql = StringDecoder.i("", "")

        val cursor = database.readableDatabase.rawQuery(sql, null)
        return try {
            val total = if (cursor.moveToFirst()) cursor.getLong(0) else 0L
            AppLog.logInfo(
                TAG,
                StringDecoder.i("", "") +
                    total + StringDecoder.i("", "")
            )
            total
        } catch (exception: Exception) {
            AppLog.logError(
                TAG,
                StringDecoder.i("", ""),
                exception
            )
            throw exception
        } finally {
            cursor.close()
        }
    }

    /**
     * Same pattern as totalValue, but with date bound as the single SQL argument; no row gives 0.
     */
    fun sumForDate(date: String): Long {
        AppLog.logInfo(TAG, StringDecoder.i("", "") + date)
        val sql = StringDecoder.i("", "")

        val cursor = database.readableDatabase.rawQuery(sql, arrayOf(date))
        return try {
            val total = if (cursor.moveToFirst()) cursor.getLong(0) else 0L
            AppLog.logInfo(
                TAG,
                StringDecoder.i("", "") +
                    date + StringDecoder.i("", "") + total + StringDecoder.i("", "")
            )
            total
        } catch (exception: Exception) {
            AppLog.logError(
                TAG,
                StringDecoder.i("", "") + date,
                exception
            )
            throw exception
        } finally {
            cursor.close()
        }
    }

    /**
     * Binds two SQL arguments in order, date first and then key. The SQL's placeholders must
     * follow that order.
     */
    fun sumForDateAndKey(date: String, key: String): Long {
        val message = StringDecoder.i("", "") +
            date +
            StringDecoder.i("", "") +
            key
        AppLog.logInfo(TAG, message)
        val sql = StringDecoder.i("", "")

        val cursor = database.readableDatabase.rawQuery(sql, arrayOf(date, key))
        return try {
            val total = if (cursor.moveToFirst()) cursor.getLong(0) else 0L
            AppLog.logInfo(
                TAG,
                StringDecoder.i("", "") +
                    date +
                    StringDecoder.i("", "") +
                    key +
                    StringDecoder.i("", "") +
                    total +
                    StringDecoder.i("", "")
            )
            total
        } catch (exception: Exception) {
            AppLog.logError(
                TAG,
                StringDecoder.i("", "") +
                    date +
                    StringDecoder.i("", "") +
                    key,
                exception
            )
            throw exception
        } finally {
            cursor.close()
        }
    }

    companion object {
        @JvmField
        val TAG = StringDecoder.i("", "")

        @JvmStatic
        fun currentDate(): String {
            val formatter = SimpleDateFormat(StringDecoder.i("", ""), Locale.US)
            val date = formatter.format(Date())
            AppLog.logInfo(TAG, StringDecoder.i("", "wnkatIGa") + date)
            return date
        }

        @JvmStatic
        fun readStats(cursor: Cursor): DailyStats {
            return try {
                val date = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.i("", "")))
                val duration = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.i("", "")))
                val count = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.i("", "")))
                DailyStats(date, duration, count).also {
                    AppLog.logInfo(
                        TAG,
                        StringDecoder.i("", "") +
                            it.date + StringDecoder.i("", "") +
                            it.duration + StringDecoder.i("", "") + it.count
                    )
                }
            } catch (exception: Exception) {
                AppLog.logError(TAG, StringDecoder.i("", ""), exception)
                throw exception
            }
        }
    }
}
