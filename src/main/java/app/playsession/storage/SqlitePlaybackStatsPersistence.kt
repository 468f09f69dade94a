/*
 * Stores and reads playback statistics: daily play totals, single play sessions and continuous
 * sessions, each kept in its own DAO. When built through create, the three DAOs share one
 * SessionDatabaseHelper. Most public suspend methods hand their work to StatsCoroutineScheduler:
 * writes with no result use execute, and calls that return a value use getResult. Some methods
 * build their work inline and log then rethrow any exception, while others pass this instance to a
 * separate lambda class and invoke it. The last-week and last-month totals work out calendar date
 * bounds here, format them, and ask the daily stats DAO for the sum between them.
 */
package app.playsession.storage

import android.content.Context
import app.logging.AppLog
import dev.android.player.business.statics.model.ContinuousSession
import dev.android.player.business.statics.model.DailyStats
import dev.android.player.business.statics.model.PlaySession
import playback.stats.StatsCoroutineScheduler
import strings.StringDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * SQLite implementation of playback statistics persistence
 * Uses DailyStatsDao, PlaySessionDao, and ContinuousSessionDao internally
 */
class SqlitePlaybackStatsPersistence(
    val sessionStore: DailyStatsDao,
    val cleanupStore: PlaySessionDao,
    val sessionCleanup: ContinuousSessionDao
) {

    /**
     * Holds the log tags and the one process-wide instance handed out by getInstance.
     */
    companion object {
        private val TAG = StringDecoder.decode("", "")

        @JvmField
        val TAG2: String = StringDecoder.decode("", "")

        @Volatile
        private var INSTANCE: SqlitePlaybackStatsPersistence? = null

        /**
         * Uses double-checked locking. The first null check avoids the lock once an instance
         * exists. The second check, inside synchronized, makes sure that of two threads racing on
         * first use, only one calls create.
         */
        fun getInstance(context: Context): SqlitePlaybackStatsPersistence {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: create(context).also { INSTANCE = it }
            }
        }

        /**
         * Builds a new, unshared instance every time it is called. Only getInstance caches the
         * result, so calling create directly gives a second object.
         */
        fun create(context: Context): SqlitePlaybackStatsPersistence {
            AppLog.logDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

            // All three DAOs below receive this same helper object, so they work against one
            // database helper.
            val dbHelper = SessionDatabaseHelper.getInstance(context)

            val persistence = SqlitePlaybackStatsPersistence(
                DailyStatsDao(dbHelper),
                PlaySessionDao(dbHelper),
                ContinuousSessionDao(dbHelper)
            )

            AppLog.logInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

            return persistence
        }
    }

    // Daily Stats Operations

    /**
     * Add play duration
     */
    suspend fun addPlayDuration(durationMs: Long) {
        // This line logs when the call is made, not when the write is done, because the write runs
        // later inside the scheduler block.
        AppLog.logInfo(TAG, "Adding play duration: ${durationMs}")
        StatsCoroutineScheduler.execute {
            try {
                sessionStore.recordDuration(durationMs)
                AppLog.logInfo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + durationMs + StringDecoder.decode("", ""))
            } catch (e: Exception) {
                AppLog.logError(StringDecoder.decode("", ""), "${durationMs}" + StringDecoder.decode("", ""), e)
                // The exception is rethrown after logging, so a failed write is not silently
                // dropped inside the scheduler block.
                throw e
            }
        }
    }

    /**
     * Get total play duration for the last month (all days from last month)
     */
    suspend fun getLastMonthDuration(): Long = StatsCoroutineScheduler.getResult {
        try {
            val calendar: Calendar = Calendar.getInstance()
            // Calendar field 5 is DAY_OF_MONTH and fields 11 to 14 are hour of day, minute, second
            // and millisecond. Together these lines move the calendar to midnight on the first of
            // the current month.
            calendar.set(5, 1)
            calendar.set(11, 0)
            calendar.set(12, 0)
            calendar.set(13, 0)
            calendar.set(14, 0)

            // Go to the last day of the previous month
            calendar.add(Calendar.DAY_OF_YEAR, -1)
            // Stepping back one day from the first of this month lands on the last day of the
            // previous month. For example, 15 March becomes 1 March and then 28 or 29 February. On
            // 10 January it becomes 31 December of the previous year.
            val format: SimpleDateFormat = SimpleDateFormat(StringDecoder.decode("", ""), Locale.US)
            val endDate: String = format.format(calendar.getTime())

            // Go to the first day of the last month
            calendar.set(5, 1)
            // Setting the day back to 1 keeps the month reached above, so the range runs from 1
            // February to the end of February. The end date is formatted first, because this set
            // changes the calendar.
            val startDate: String = format.format(calendar.getTime())

            AppLog.logInfo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + startDate + StringDecoder.decode("", "") + endDate)

            // Both bounds use the same SimpleDateFormat, so they reach the DAO in one consistent
            // string form.
            val total: Long = sessionStore.sumForDateAndKey(startDate, endDate)
            AppLog.logInfo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + total + StringDecoder.decode("", ""))

            total
        } catch (e: Exception) {
            AppLog.logError(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e)
            throw e
        }
    }

    /**
     * Get total play duration for the last week (Monday to Sunday)
     */
    suspend fun getLastWeekDuration(): Long = StatsCoroutineScheduler.getResult {
        try {
            val calendar: Calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)

            // Go back to the Monday of the current week
            val dayOfWeek: Int = calendar.get(Calendar.DAY_OF_WEEK)
            // Calendar numbers the days Sunday as 1, Monday as 2 and so on up to Saturday as 7.
            // Subtracting 2 gives the distance back to Monday, so Wednesday (4) goes back 2 days.
            // Sunday needs its own case of 6, because the general formula would give -1 and move
            // forward. This treats Sunday as the last day of the week.
            val daysToSubtract = when (dayOfWeek) {
                Calendar.SUNDAY -> 6
                Calendar.MONDAY -> 0
                else -> dayOfWeek - 2
            }
            calendar.add(Calendar.DAY_OF_YEAR, -daysToSubtract)

            // Then go back 7 days to get the Monday of last week
            calendar.add(Calendar.DAY_OF_YEAR, -7)

            val format: SimpleDateFormat = SimpleDateFormat(StringDecoder.decode("", ""), Locale.US)
            // Before this line the calendar has already moved back another 7 days from this week's
            // Monday. For example, on Wednesday 10 June this week's Monday is 8 June, so the start
            // date is 1 June.
            val startDate: String = format.format(calendar.getTime())

            // Calculate Sunday by adding 6 days to Monday
            calendar.add(Calendar.DAY_OF_YEAR, 6)
            // Continuing the example, 1 June plus 6 days gives Sunday 7 June as the inclusive
            // upper date sent to the DAO.
            val endDate: String = format.format(calendar.getTime())

            AppLog.logInfo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + startDate + StringDecoder.decode("", "") + endDate)

            val total: Long = sessionStore.sumForDateAndKey(startDate, endDate)
            AppLog.logInfo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + total + StringDecoder.decode("", ""))

            total
        } catch (e: Exception) {
            AppLog.logError(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e)
            throw e
        }
    }

    // Play Session Operations

    /**
     * Save a playback session
     */
    suspend fun saveSession(session: PlaySession) {
        AppLog.logInfo(TAG, "Saving playback session: ${session.getDate()} ${session.formattedStartTime}-${session.formattedEndTime}")
        StatsCoroutineScheduler.execute {
            // The lambda object is built with this instance and the session, then invoked at once
            // inside the scheduler block.
            SavePlaySessionLambda(this, session)()
        }
    }

    /**
     * Get sessions from the last N days
     */
    suspend fun getRecentSessions(days: Int): List<PlaySession> {
        AppLog.logInfo(TAG, "Getting recent sessions for ${days} days")
        // The days value is passed on unchanged; no check for zero or negative values happens
        // here.
        return StatsCoroutineScheduler.getResult {
            GetRecentSessionsLambda(this, days)()
        }
    }

    /**
     * Clean up old session details
     */
    suspend fun cleanupOldSessionDetails(): Int = StatsCoroutineScheduler.getResult {
        try {
            // The count returned by the DAO is logged and then returned as is, so the caller sees
            // 0 when nothing was removed.
            val count: Int = cleanupStore.deleteOldSessions()
            AppLog.logDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + count + StringDecoder.decode("", ""))
            count
        } catch (e: Exception) {
            AppLog.logError(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e)
            throw e
        }
    }

    // Continuous Session Operations

    /**
     * Update continuous session pause time
     */
    suspend fun updateContinuousSession(startTime: Long, pauseTime: Long) : Any? {
        AppLog.logInfo(TAG, "Updating continuous session ${startTime} pause time: ${pauseTime}")
        // The result is typed Any?, so whatever the coroutine object returns reaches the caller
        // untyped.
        return StatsCoroutineScheduler.getResult {
            UpdateSessionPauseCoroutine(this, startTime, pauseTime)()
        }
    }

    /**
     * End a continuous session
     */
    suspend fun endContinuousSession(
        startTime: Long,
        endTime: Long
    ): ContinuousSession? {
        AppLog.logInfo(TAG, "Ending continuous session ${startTime}${endTime}")
        return StatsCoroutineScheduler.getResult {
            try {
                // A null session is still returned to the caller. It only switches the debug
                // message to the branch without a duration.
                val session: ContinuousSession? = sessionCleanup.endSession(startTime, endTime)
                AppLog.logDebug(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + (session?.let {
                        StringDecoder.decode("", "") + it.duration + StringDecoder.decode("", "")
                    } ?: StringDecoder.decode("", ""))
                )
                session
            } catch (e: Exception) {
                AppLog.logError(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e)
                throw e
            }
        }
    }

    /**
     * Get the last active continuous session
     */
    suspend fun getActiveContinuousSession(): ContinuousSession? = StatsCoroutineScheduler.getResult {
        try {
            // A missing session gives null. It is logged through the fallback branch, not treated
            // as an error.
            val session: ContinuousSession? = sessionCleanup.getLastSession()
            AppLog.logInfo(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + (session?.let {
                    StringDecoder.decode("", "") + it.id + StringDecoder.decode("", "") + it.duration + StringDecoder.decode("", "")
                } ?: StringDecoder.decode("", ""))
            )
            session
        } catch (e: Exception) {
            AppLog.logError(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e)
            throw e
        }
    }

    /**
     * Clean up expired continuous sessions
     */
    suspend fun cleanupOldContinuousSessions(): Int = StatsCoroutineScheduler.getResult {
        try {
            // Like the session-detail cleanup, this returns the number reported by the DAO and
            // rethrows failures after logging.
            val count: Int = sessionCleanup.deleteExpired()
            AppLog.logDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + count + StringDecoder.decode("", ""))
            count
        } catch (e: Exception) {
            AppLog.logError(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e)
            throw e
        }
    }
    // Queries that run the storage lambdas on the IO dispatcher

    suspend fun getTodaySessions(): List<PlaySession> = StatsCoroutineScheduler.getResult { GetTodaySessionsLambda(this)() }

    /**
     * Each of these one-line queries builds its lambda with this instance, plus any arguments, and
     * invokes it inside getResult.
     */
    suspend fun getYesterdaySessions(): List<PlaySession> = StatsCoroutineScheduler.getResult { GetYesterdaySessionsLambda(this)() }

    suspend fun getSessionsByDate(date: String): List<PlaySession> =
        StatsCoroutineScheduler.getResult { GetSessionsByDateLambda(this, date)() }

    suspend fun getSessionsByDateRange(startDate: String, endDate: String): List<PlaySession> =
        StatsCoroutineScheduler.getResult { GetSessionsByDateRangeLambda(this, startDate, endDate)() }

    suspend fun getRecentStats(limit: Int): List<DailyStats> = StatsCoroutineScheduler.getResult { GetRecentStatsLambda(this, limit)() }

    suspend fun getTodayStats(): DailyStats? = StatsCoroutineScheduler.getResult { GetTodayStatsLambda(this)() }

    suspend fun getTotalDuration(): Long = StatsCoroutineScheduler.getResult { GetTotalDurationLambda(this)() }

    suspend fun getYesterdayDuration(): Long = StatsCoroutineScheduler.getResult { GetYesterdayDurationLambda(this)() }

    /**
     * Calls getActiveContinuousSession directly, so its behaviour, logging and exceptions are the
     * same as that method's.
     */
    suspend fun getActiveContinuousSessionSuspend(): ContinuousSession? = getActiveContinuousSession()

    /** Starts a continuous session at [startTime] and returns its id. */
    suspend fun startContinuousSessionCoroutine(startTime: Long): Long =
        StatsCoroutineScheduler.getResult { StartContinuousSessionCoroutine(this, startTime)() }
}
