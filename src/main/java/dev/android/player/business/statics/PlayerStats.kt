package dev.android.player.business.statics

import android.content.Context
import dev.android.player.business.statics.model.DailyStats
import dev.android.player.business.statics.model.PlaySession
import app.logging.AppLog
import playback.stats.PlaybackStatsEngine
import playback.status.UserStatusFetcher
import app.playsession.storage.SqlitePlaybackStatsPersistence
import strings.StringDecoder

/**
 * Main interface for player statistics tracking
 * 
 * This interface provides the core functionality for track statistics,
 * playback tracking, and data querying.
 */
interface PlayerStats {
    /**
     * Update play state
     */
    fun updatePlayState(isPlaying: Boolean)

    companion object {
        /**
         * Create a new PlayerStats instance
         * 
         * @param context Context
         * @param config Configuration for the stats system
         * @return PlayerStats instance
         */
        @JvmStatic
        fun create(context: Context, config: PlayerStatsConfig): PlayerStats {
            val appContext = context.applicationContext
            AppLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            try {
                AppLog.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                val persistence = SqlitePlaybackStatsPersistence.getInstance(appContext)
                AppLog.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                val engine = PlaybackStatsEngine(appContext, persistence, config)
                AppLog.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                UserStatusFetcher.initialize()
                val playerStats = DefaultPlayerStats(engine, config)
                AppLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                return playerStats
            } catch (e: Exception) {
                AppLog.error(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e)
                throw e
            }
        }
        
        /**
         * Get the most recent sessions from the persistence layer
         * 
         * @param context Application context
         * @param limit Maximum number of sessions to retrieve
         * @return List of PlaySession objects
         */
        @JvmStatic
        suspend fun getRecentSessionDetails(context: Context, limit: Int): List<PlaySession> {
            return runCatching {
                val persistence = SqlitePlaybackStatsPersistence.getInstance(context)
                persistence.getRecentSessions(limit)
            }.getOrDefault(emptyList())
        }

        /**
         * Get session details organized by day
         * 
         * @param context Application context
         * @param limit Maximum number of sessions to retrieve
         * @return Map of date strings to lists of sessions for that day
         */
        @JvmStatic
        suspend fun getSessionDetailsByDay(context: Context, limit: Int): Map<String, List<PlaySession>> {
            return runCatching {
                val persistence = SqlitePlaybackStatsPersistence.getInstance(context)
                val sessions = persistence.getRecentSessions(limit)

                sessions.groupBy { it.getDate() }
            }.getOrDefault(emptyMap())
        }

        /**
         * Get today's sessions from the persistence layer
         * 
         * @param context Application context
         * @return List of PlaySession objects for today
         */
        @JvmStatic
        suspend fun getTodaySessionDetails(context: Context): List<PlaySession> {
            return runCatching {
                val persistence = SqlitePlaybackStatsPersistence.getInstance(context)
                persistence.getTodaySessions()
            }.getOrDefault(emptyList())
        }

        /**
         * Get yesterday's sessions from the persistence layer
         * 
         * @param context Application context
         * @return List of PlaySession objects for yesterday
         */
        @JvmStatic
        suspend fun getYesterdaySessionDetails(context: Context): List<PlaySession> {
            return runCatching {
                val persistence = SqlitePlaybackStatsPersistence.getInstance(context)
                persistence.getYesterdaySessions()
            }.getOrDefault(emptyList())
        }

        /**
         * Get recent aggregated stats from the persistence layer
         * 
         * @param context Application context
         * @param limit Number of recent entries to retrieve
         * @return List of DailyStats objects
         */
        @JvmStatic
        suspend fun getRecentStats(context: Context, limit: Int): List<DailyStats> {
            return runCatching {
                val persistence = SqlitePlaybackStatsPersistence.getInstance(context)
                persistence.getRecentStats(limit)
            }.getOrDefault(emptyList())
        }

        /**
         * Get sessions for a specific date
         * 
         * @param context Application context
         * @param date Date string
         * @return List of PlaySession objects for the specified date
         */
        @JvmStatic
        suspend fun getSessionDetailsByDate(context: Context, date: String): List<PlaySession> {
            return runCatching {
                val persistence = SqlitePlaybackStatsPersistence.getInstance(context)
                persistence.getSessionsByDate(date)
            }.getOrDefault(emptyList())
        }

        /**
         * Get sessions for a date range
         * 
         * @param context Application context
         * @param startDate Start date
         * @param endDate End date
         * @return List of PlaySession objects for the date range
         */
        @JvmStatic
        suspend fun getSessionDetailsByDateRange(context: Context, startDate: String, endDate: String): List<PlaySession> {
            return runCatching {
                val persistence = SqlitePlaybackStatsPersistence.getInstance(context)
                persistence.getSessionsByDateRange(startDate, endDate)
            }.getOrDefault(emptyList())
        }

        /**
         * Get total play duration across all time
         * 
         * @param context Application context
         * @return Total duration
         */
        @JvmStatic
        suspend fun getTotalPlayDuration(context: Context): Long {
            return runCatching {
                val persistence = SqlitePlaybackStatsPersistence.getInstance(context)
                persistence.getTotalDuration()
            }.getOrDefault(0L)
        }

        /**
         * Get total play duration for today
         * 
         * @param context Application context
         * @return Total duration for today
         */
        @JvmStatic
        suspend fun getTodayPlayDuration(context: Context): Long {
            return runCatching {
                val persistence = SqlitePlaybackStatsPersistence.getInstance(context)
                val todayStats = persistence.getTodayStats()
                todayStats?.duration ?: 0L
            }.getOrDefault(0L)
        }

        /**
         * Get total play duration for yesterday
         * 
         * @param context Application context
         * @return Total duration for yesterday
         */
        @JvmStatic
        suspend fun getYesterdayDuration(context: Context): Long {
            return runCatching {
                val persistence = SqlitePlaybackStatsPersistence.getInstance(context)
                persistence.getYesterdayDuration()
            }.getOrDefault(0L)
        }

        /**
         * Get total play duration for the last week
         * 
         * @param context Application context
         * @return Total duration for the last week
         */
        @JvmStatic
        suspend fun getLastWeekDuration(context: Context): Long {
            return runCatching {
                val persistence = SqlitePlaybackStatsPersistence.getInstance(context)
                persistence.getLastWeekDuration()
            }.getOrDefault(0L)
        }

        /**
         * Get total play duration for the last month
         * 
         * @param context Application context
         * @return Total duration for the last month
         */
        @JvmStatic
        suspend fun getLastMonthDuration(context: Context): Long {
            return runCatching {
                val persistence = SqlitePlaybackStatsPersistence.getInstance(context)
                persistence.getLastMonthDuration()
            }.getOrDefault(0L)
        }

        /**
         * Get total play count for today
         * 
         * @param context Application context
         * @return Number of plays today
         */
        @JvmStatic
        suspend fun getTodayPlayCount(context: Context): Int {
            return runCatching {
                val persistence = SqlitePlaybackStatsPersistence.getInstance(context)
                val todayStats = persistence.getTodayStats()
                todayStats?.count ?: 0
            }.getOrDefault(0)
        }

    }
}
