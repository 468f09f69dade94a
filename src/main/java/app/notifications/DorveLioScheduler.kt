/*
 * Enqueues a one-time DorveLioPushWorker job through WorkManager, with a delay of 60, 600 or 3600
 * seconds. The delay is chosen by comparing the current time of day with the greeting hour from
 * AppPrefs. schedule does nothing when the AppPrefs flag reads false, and each enqueue replaces
 * any pending job with the same unique name. scheduleWithFallback wraps schedule: if WorkManager
 * is not yet initialized, it sets it up with a default configuration and retries once.
 */
package app.notifications

import android.content.Context
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import dorvelio.AppPrefs
import crash.CrashReporter
import java.util.Calendar
import java.util.concurrent.TimeUnit
import musicplayer.musicapp.playmusic.mp3player.business.dorveLio.push.DorveLioPushWorker
import strings.StringDecoder
import textutil.TextAppender

object DorveLioScheduler {

    fun schedule(context: Context) {
        if (AppPrefs.readFlag().not()) {
            StringDecoder.decode(
                "",
                ""
            )
            StringDecoder.decode(
                "",
                ""
            )
            return
        }

        val workManager = WorkManagerImpl.getInstance(context)

        val targetHour = AppPrefs.greetingHour()
        val calendar = Calendar.getInstance()
        val secondOfDay =
            calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(
                Calendar.SECOND
            )
        val targetHourFromSecond = targetHour * 3600

        // True when now is 1 to 180 seconds past the target hour; exactly on the hour counts as
        // not immediate.
        val shouldImmediate = (1..180).contains(secondOfDay - targetHourFromSecond)

        var interval = 60L
        // An immediate run with no valid token keeps the 60-second delay; otherwise the delay
        // depends on the time left until the next target.
        if (!shouldImmediate || TokenChecker.INSTANCE.isTokenValid()) {
            val secondsUntilTarget = if (targetHourFromSecond > secondOfDay) {
                (targetHourFromSecond - secondOfDay)
            } else {
                // 当前已过 targetHour，说明错过时机，顺延至次日
                targetHourFromSecond + (86400 - secondOfDay)
            }
            // 调整最终间隔
            if (secondsUntilTarget >= 600) {
                // Waits under 600 s keep 60, waits under 3600 s become 600, and longer ones are
                // capped at 3600. For example, a 20:00 target at 19:30 leaves 1800 s, which gives
                // 600.
                interval = if (secondsUntilTarget < 3600) {
                    600L
                } else {
                    3600L
                }
            }
        }

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
            .build()

        val workRequest =
            OneTimeWorkRequest.Builder(DorveLioPushWorker::class.java)
                .setConstraints(constraints)
                .setInitialDelay(
                    interval, TimeUnit.SECONDS
                )
                .addTag(StringDecoder.decode("", ""))
            .build()

        val workName = StringDecoder.decode("", "")
        // REPLACE cancels any pending work with the same unique name, so repeated calls keep only
        // one scheduled job.
        WorkContinuationImpl(
            workManager,
            workName,
            ExistingWorkPolicy.REPLACE,
            listOf(workRequest)
        ).enqueue()

        StringBuilder().apply {
            TextAppender.appendTimed(
                interval,
                "", "", this
            )
            append(
                StringDecoder.decode("", "")
            )
        }.toString()

        StringDecoder.decode("", "")
    }

    /**
     * 带初始化容错的调度方法
     *
     * 应用启动早期 WorkManager 尚未初始化时，
     * 首次调用可能抛出 IllegalStateException，此处捕获后主动初始化一次，保证本次调度不丢失。
     *
     * @param context 用于获取 WorkManager 实例的上下文
     */
    fun scheduleWithFallback(context: Context) {
        StringDecoder.decode(
            "",
            ""
        )
        StringDecoder.decode(
            "",
            ""
        )
        try {
            schedule(context)
        } catch (e: IllegalStateException) {
            CrashReporter.getInstance().report(e)
            // The retry happens only once; a second failure is reported, not rethrown.
            try {
                val config = Configuration.Builder().build()
                WorkManagerImpl.initialize(context, config)
                schedule(context)
            } catch (retryError: Exception) {
                CrashReporter.getInstance().report(
                    IllegalStateException(
                        StringDecoder.decode(
                            "",
                            ""
                        ) + retryError.message
                    )
                )
            }
        }
    }
}
