package playback.status

import android.content.Context
import app.playsession.storage.SqlitePlaybackStatsPersistence
import dev.android.player.business.statics.PlayerStatsConfig
import dev.android.player.business.statics.model.UserStatus

/**
 * Works out the [UserStatus]: new in the first week after install, core when last week's
 * listening reached the configured threshold, else normal.
 */
object UserStatusFetcher {
    private const val WEEK_MS = 7 * 24 * 60 * 60 * 1000L

    @Volatile
    private var startTime = 0L

    /** Marks when the statistics started; stands for the install time when that is unknown. */
    @JvmStatic
    fun initialize() {
        if (startTime == 0L) startTime = System.currentTimeMillis()
    }

    suspend fun fetchUserStatus(context: Context, config: PlayerStatsConfig): UserStatus {
        val installed = config.userInstallTime.takeIf { it > 0 } ?: startTime
        if (installed > 0 && System.currentTimeMillis() - installed < WEEK_MS) return UserStatus.NEW
        val lastWeek = SqlitePlaybackStatsPersistence.getInstance(context).getLastWeekDuration()
        return if (lastWeek >= config.coreUserThreshold) UserStatus.CORE else UserStatus.NORMAL
    }
}
