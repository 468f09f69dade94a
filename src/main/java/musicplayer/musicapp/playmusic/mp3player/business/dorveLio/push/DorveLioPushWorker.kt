/*
 * Runs as a WorkManager coroutine job that posts at most one daily-playlist notification per run,
 * then asks DorveLioPushScheduler to queue the next run. doWork wraps pushDorveLio: a normal
 * return, including every early return, counts as success, while an exception leads to a retry or,
 * from the fifth attempt, to failure plus rescheduling. pushDorveLio checks a series of gates
 * before building anything: the app is in the background, the stored date is not today, the time
 * is near the push hour, today is not skipped, a song exists, permission is allowed and a cover
 * loads. It then builds localized text and either posts the notification or logs that
 * notifications are off. Both of these outcomes store today's date in Preferences.store under
 * pushDateKey.
 */
package musicplayer.musicapp.playmusic.mp3player.business.dorveLio.push

import app.model2.ActivityStack

import startup.AppHolder

import analytics.EventTracker as EventLogger
import common.Preferences

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.BidiFormatter

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import dorvelio.DorveLioGenerator
import dorvelio.DorveLioRepository
import dorvelio.DorveLioSettings
import dorvelio.TodayDate

import dev.android.player.framework.base.ApplicationProcessLifecycle
import dev.android.player.framework.data.model.PlayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.device.DeviceUtils as LocaleUtils

import log.DebugLog

import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.detail.DetailContainerActivity

import notification.NotificationPermission

import pushwork.DorveLioCover
import pushwork.DorveLioNotifier
import app.notifications.DorveLioScheduler as DorveLioPushScheduler
import pushwork.DailyPushState

import strings.StringDecoder

/**
 * 每日歌单推送 Worker
 *
 * 推送策略：
 * 1. 如果记录的日期为今天，则跳过推送
 * 2. 如果应用在前台，跳过系统通知
 * 3. 如果重试达到4次，重新调度并返回失败
 */
class DorveLioPushWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    companion object {
        const val DEFAULT = 0

        init {
            StringDecoder.decode("", "")
        }
    }

    /**
     * Scheduling the next run happens only after pushDorveLio returns, so an exception skips it
     * and falls into the catch instead.
     */
    override suspend fun doWork(): Result {
        return try {
            pushDorveLio()
            // 推送成功后调度下一次推送
            DorveLioPushScheduler.schedule(applicationContext)
            Result.success()
        } catch (e: Exception) {
            StringDecoder.decode("", "")

            // 重试达到4次：调度下一次并返回失败
            if (runAttemptCount >= 4) {
                StringDecoder.decode("", "")
                DorveLioPushScheduler.schedule(applicationContext)
                // runAttemptCount starts at 0, so counts 0 to 3 ask WorkManager for a retry and
                // the fifth run gives up; rescheduling here keeps the daily chain going even when
                // this run fails.
                Result.failure()
            } else {
                Result.retry()
            }
        }
    }

    /**
     * Each check below that fails returns without throwing, which doWork reports as success; only
     * the null date read, or an exception from a called helper, reaches the retry path.
     */
    suspend fun pushDorveLio() {
        // 检查应用是否在前台
        if (ApplicationProcessLifecycle.instance.isForeground) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            return
        }

        // 检查记录的日期是否为今天
        val lastVisitedDate = Preferences.store.getString(DorveLioSettings.seenDateKey, "")
            ?: throw NullPointerException(StringDecoder.decode("", ""))
        // A null from getString becomes a NullPointerException above, so that case is retried
        // rather than skipped. The same todayDate value is written back at the end of a completed
        // run.
        val todayDate = TodayDate.today()

        if (lastVisitedDate == todayDate) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            return
        }

        val pushHour = DorveLioSettings.pushHour()

        val now = java.util.Calendar.getInstance()
        val currentMinutes = now.get(java.util.Calendar.HOUR_OF_DAY) * 60 +
                now.get(java.util.Calendar.MINUTE)
        val targetMinutes = pushHour * 60

        // The gap is measured on a 1440-minute circle. For example, push hour 0 at 23:58 gives
        // currentMinutes 1438 and diffMinutes 1438, and 1440 - 1438 = 2 passes the check; push
        // hour 8 at 08:05 gives 5 and returns.
        val diffMinutes = kotlin.math.abs(currentMinutes - targetMinutes)
        // 允许3分钟误差（跨越午夜时取较短的一侧）
        val diffInMinutes = minOf(diffMinutes, 1440 - diffMinutes)
        if (diffInMinutes > 3) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            return
        }

        // 检查是否需要跳过今日推送
        if (DailyPushState.isSkippedToday()) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            return
        }

        // 获取今日歌单数据
        val songs = DorveLioRepository.loadSongs()
        // Both a null list and an empty list leave song null.
        val song = songs?.firstOrNull()

        if (song == null) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            // The playlist is generated for a later run, and this run returns before the date is
            // stored, so another run on the same day can still push.
            DorveLioGenerator.generate()
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            return
        }

        // 检查通知权限
        if (!NotificationPermission.isNotificationAllowed(AppHolder.application)) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            return
        }

        // 获取专辑封面
        val context = ActivityStack.getInstance().getCurrentActivity() ?: applicationContext
        // Strings and the RTL check below use this context (the current activity if one exists);
        // the cover loads on Dispatchers.IO, and a null cover ends the run without storing the
        // date.
        val cover = withContext(Dispatchers.IO) {
            DorveLioCover.load(context, song)
        }

        if (cover == null) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            return
        }

        // 在构建通知前清除旧通知
        DorveLioNotifier.dismissNotificationFor(applicationContext)
        // The hour is read again only for the debug log line; the window check above used its own
        // read.
        val configuredHour = DorveLioSettings.pushHour()
        DebugLog.write(StringDecoder.decode("", ""), StringDecoder.decode("", "") + configuredHour)

        // 构建通知
        val notificationTitle = context.getString(R.string.daily_playlist_notification_title)

        // 按显示宽度截断歌曲名（中日韩统一汉字计为2，其余计为1，上限40）
        var songTitle: String = song.title
        // Width adds 2 for chars from U+4E00 up to U+9FFF and 1 for all others. Twenty such chars
        // give exactly 40 and are kept whole; a 21st reaches 42, so the title becomes take(20)
        // plus the decoded suffix. A 45-letter Latin title keeps 40 chars.
        val length = songTitle.length
        var index = 0
        var width = 0
        var fitLength = 0
        while (index < length) {
            val ch = songTitle[index]
            width += if ('\u4e00' <= ch && ch < '\ua000') 2 else 1
            if (width <= 40) {
                fitLength = index + 1
                index = fitLength
                continue
            }
            // Reached only at the first char that pushes width past 40; fitLength holds how many
            // chars fit before it.
            songTitle = if (fitLength > 0) {
                songTitle.take(fitLength) + StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
            }
            break
        }

        val messageTemplates = listOf(
            R.string.daily_playlist_notification_message_recommend,
            R.string.daily_playlist_notification_message_listen,
            R.string.daily_playlist_notification_message_like,
            R.string.daily_playlist_notification_message_freshness
        )
        // BidiFormatter 包装后的标题，用于非 RTL 布局
        val formattedTitle = BidiFormatter.getInstance().unicodeWrap(songTitle)
        // A template is picked at random on each run, so the wording can differ from day to day.
        val selectedMessageRes = messageTemplates.random()
        val isRtl = LocaleUtils.isRtl(context)
        // In RTL layouts the title is placed with prefix and suffix strings from StringDecoder
        // rather than BidiFormatter. The template is formatted with a marker first, then split
        // around it so the wrapped title goes exactly where the placeholder was.
        val notificationMessage = if (isRtl) {
            try {
                val titlePrefix = StringDecoder.decode("", "")
                val titleSuffix = StringDecoder.decode("", "")
                val messagePrefix = StringDecoder.decode("", "")
                val messageSuffix = StringDecoder.decode("", "")

                // 先用标记格式化模板，再定位标题所在位置
                val actualFormatted = context.getString(selectedMessageRes, StringDecoder.decode("", ""))
                // A result of -1 means the formatted template does not contain the marker, so the
                // next branch formats the wrapped title directly.
                val idx = actualFormatted.indexOf(StringDecoder.decode("", ""))
                if (idx == -1) {
                    // 未找到标记，直接格式化包装后的标题
                    context.getString(selectedMessageRes, titlePrefix + songTitle + titleSuffix)
                } else {
                    messagePrefix + actualFormatted.substring(0, idx) + titlePrefix + songTitle + titleSuffix +
                            actualFormatted.substring(idx + StringDecoder.decode("", "").length) +
                            messageSuffix
                }
            } catch (e: Exception) {
                // Any exception in the RTL splicing falls back to the plain truncated title
                // without bidi wrapping.
                context.getString(selectedMessageRes, songTitle)
            }
        } else {
            context.getString(selectedMessageRes, formattedTitle)
        }

        // 检查系统通知是否可用
        val appContext = applicationContext
        val channelId = DorveLioNotifier.channelId
        // On API 33 and above a missing runtime permission counts as disabled; on lower APIs, or
        // once the permission is granted, the app-level setting decides.
        val notificationsEnabled =
            if (Build.VERSION.SDK_INT >= 33 &&
                ContextCompat.checkSelfPermission(appContext, StringDecoder.decode("", "")) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                false
            } else {
                StringDecoder.decode("", "")
                NotificationManagerCompat.from(appContext).areNotificationsEnabled()
            }

        // Both branches fall through to storing today's date, so a day with notifications disabled
        // is still marked as pushed.
        if (!notificationsEnabled) {
            EventLogger.get(appContext).log(StringDecoder.decode("", ""))
        } else {
            // 记录推送状态（只有在推送真正执行时才记录）
            DebugLog.write(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

            // 确保通知通道存在
            if (Build.VERSION.SDK_INT >= 26) {
                // Creating a channel whose id already exists does not throw, so this runs before
                // every post; the system keeps the importance the user already chose.
                val channel = NotificationChannel(
                    channelId,
                    DorveLioNotifier.channelName,
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel.setShowBadge(true)
                channel.enableVibration(true)
                if (Build.VERSION.SDK_INT >= 29) {
                    channel.setAllowBubbles(true)
                }
                channel.enableLights(true)
                val notificationManager =
                    appContext.getSystemService(StringDecoder.decode("", "")) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }

            val intent = Intent(appContext, DetailContainerActivity::class.java)
            intent.putExtras(
                bundleOf(
                    StringDecoder.decode("", "") to 3,
                    StringDecoder.decode("", "") to PlayList.SPECIAL_ID_DAILY_PLAYLIST,
                    StringDecoder.decode("", "") to true
                )
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras; FLAG_IMMUTABLE is required for apps targeting API 31 and above.
            val pendingIntent = PendingIntent.getActivity(
                appContext,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            val notification = NotificationCompat.Builder(appContext, channelId)
                .setSmallIcon(2131231307)
                .setContentTitle(notificationTitle)
                .setContentText(notificationMessage)
                .setLargeIcon(cover)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .build()

            StringDecoder.decode("", "")
            // A fixed id makes a new post replace any earlier notification with the same id.
            NotificationManagerCompat.from(appContext).notify(20004, notification)
            EventLogger.get(appContext).log(StringDecoder.decode("", "") + notificationTitle)
        }

        // 记录今日日期
        Preferences.store.edit().putString(DorveLioSettings.pushDateKey, todayDate).apply()
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }

}
