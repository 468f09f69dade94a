/*
 * Returns the user's status for the stats module, computed through StatsCoroutineScheduler and
 * cached in memory until the end of the calendar week in which the analysis started.
 */
package playback.stats

import android.content.Context
import app.logging.AppLog
import dev.android.player.business.statics.PlayerStatsConfig
import dev.android.player.business.statics.model.UserStatus
import java.util.Calendar

internal class UserStatusManager(val context: Context, val statsConfig: PlayerStatsConfig) {

    private val TAG = "UserStatusManager"

    @Volatile
    private var cachedUser: UserStatus? = null

    // Timestamp for validation
    @Volatile
    private var cacheTimestamp: Long = 0L

    suspend fun analyzeUser(): UserStatus {
        val startTime = System.currentTimeMillis()
        val cachedStatus = cachedUser

        if (cachedStatus != null) {
            val currentTime = System.currentTimeMillis()
            val cacheExpiry = cacheTimestamp + 604800000L // 1 week in milliseconds
            // The cache is valid from the stored week start up to seven days later. A zero
            // timestamp, or a clock earlier than the start, forces a new analysis.
            val isValid = cachedUser != null && cacheTimestamp != 0L && currentTime >= cacheTimestamp && currentTime < cacheExpiry

            if (isValid) {
                AppLog.logInfo(TAG, "getCacheUser : ${cachedStatus.value}")
                return cachedStatus
            }
        }

        if (cachedStatus != null) {
            AppLog.logInfo(TAG, "Cache invalidated")
        } else {
            AppLog.logInfo(TAG, "No cached user status, analyzing...")
        }

        // The scheduler's result is cast to UserStatus, so any other type throws
        // ClassCastException.
        val user = StatsCoroutineScheduler.getResult { CurrentUserStatusLambda(this)() } as UserStatus
        cachedUser = user

        // Update cache timestamp to start of current week
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startTime
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        // Set to beginning of week
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7. Tuesday (3) subtracts 3 − MONDAY (2) =
        // 1 day, while Sunday subtracts 6 to reach the Monday before it.
        val daysToSubtract = if (dayOfWeek == Calendar.SUNDAY) {
            6 // Back to the Monday before
        } else {
            dayOfWeek - Calendar.MONDAY // Back to Monday
        }
        calendar.add(Calendar.DAY_OF_YEAR, -daysToSubtract)

        cacheTimestamp = calendar.timeInMillis

        AppLog.logInfo(TAG, "AnalyzeUser: ${user.value}")

        return user

    }


}
