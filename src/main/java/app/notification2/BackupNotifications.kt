/*
 * Builds and posts the backup and restore notifications on one low-importance channel. build
 * returns a progress notification for the caller to post; Notifier.postNotification posts one
 * directly; showNotification posts the result of a finished run. Every successful post made here,
 * and every markPosted call, adds the id to postedIds. cancelAllExcept only clears ids in that
 * set, so it never touches notifications posted elsewhere. Nothing is posted, and false results,
 * when the user has turned the app's notifications off.
 */
package app.notification2

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import app.device.DeviceUtils
import dev.android.player.business.backup.model.BRMode
import java.util.concurrent.ConcurrentHashMap
import musicplayer.musicapp.playmusic.mp3player.R

/**
 * The notifications of a running backup or restore: one progress notification per mode (kept by
 * BackupForegroundService), and the result notifications posted when a run ends.
 */
object BackupNotifications {

    /**
     * Every notification built here carries this extra, holding the BRMode's enum name from
     * modeExtra.
     */
    const val KEY_MODE = "br_mode"
    private const val CHANNEL_ID = "backup_restore"

    /** Last (processed, total) shown per mode, so an unchanged progress is not posted again. */
    @JvmField
    val lastProgress = ConcurrentHashMap<BRMode, Pair<Int, Int>>()

    /** Ids of the notifications this object has posted and not cancelled. */
    private val postedIds = ConcurrentHashMap.newKeySet<Int>()

    val notifier = Notifier

    /**
     * BACKUP maps to 20001 and every other mode to 20002. Each mode's progress therefore keeps one
     * id, and a repost replaces the earlier notification.
     */
    fun idFor(mode: BRMode): Int = if (mode == BRMode.BACKUP) 20001 else 20002

    fun notificationId(mode: BRMode): Int = idFor(mode)

    fun modeExtra(mode: BRMode): String = mode.name

    /** [context] in the language chosen in the app. */
    fun localizedContext(context: Context): Context = DeviceUtils.wrapContext(context)

    fun progressTitle(context: Context, mode: BRMode): String =
        localizedContext(context).getString(
            if (mode == BRMode.BACKUP) R.string.backup_in_progress else R.string.restore_in_progress
        )

    /**
     * For example, 3 processed of 10 gives "3/10".
     */
    fun contentText(context: Context, mode: BRMode, processed: Int, total: Int): String = "$processed/$total"

    /** The ongoing progress notification of [mode]: [done] of [total] items. */
    fun build(context: Context, mode: BRMode, done: Int, total: Int): Notification {
        ensureChannel(context)
        // The progress values are clamped. A negative total counts as 0, and done is kept within
        // 0..total, so done 12 of 10 shows 10. A total of 0 or less makes the bar indeterminate at
        // 0. Ongoing, alert-once and silent keep the repeated updates quiet and stop the user
        // swiping the notification away.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.dispatch_function)
            .setContentTitle(progressTitle(context, mode))
            .setContentText(contentText(context, mode, done, total))
            .setProgress(total.coerceAtLeast(0), done.coerceIn(0, total.coerceAtLeast(0)), total <= 0)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setSilent(true)
            .addExtras(bundleOf(KEY_MODE to modeExtra(mode)))
            .build()
    }

    fun buildNotification(context: Context, mode: BRMode, done: Int, total: Int): Notification =
        build(context, mode, done, total)

    /**
     * This is for progress that the caller posts itself from build. It records the mode's fixed id
     * so that cancelAllExcept can clear it later.
     */
    fun markPosted(mode: BRMode) {
        postedIds.add(idFor(mode))
    }

    fun onProgressPosted(mode: BRMode) = markPosted(mode)

    /** Posts the result notification [id] of a finished run. */
    fun showNotification(context: Context, mode: BRMode, id: Int, title: String, text: String?) {
        ensureChannel(context)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.dispatch_function)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .addExtras(bundleOf(KEY_MODE to modeExtra(mode)))
            .build()
        // Only a post that went through is recorded, so cancelAllExcept never tries ids that were
        // never shown.
        if (notify(context, id, notification)) postedIds.add(id)
    }

    fun cancelNotification(context: Context, id: Int) {
        NotificationManagerCompat.from(context).cancel(id)
        // The id leaves the set whether or not it was still showing.
        postedIds.remove(id)
    }

    /** Cancels every notification posted here except [keepId]. */
    fun cancelAllExcept(context: Context, keepId: Int) {
        // filter copies the set into a list first, so cancelNotification can remove ids while the
        // loop runs over that list.
        postedIds.filter { it != keepId }.forEach { cancelNotification(context, it) }
    }

    object Notifier {
        /** Posts a progress notification; false when notifications are not allowed. */
        fun postNotification(
            context: Context,
            id: Int,
            title: String,
            body: String,
            extras: Map<String, Any?>,
        ): Boolean {
            // Each extras value must be a type that bundleOf accepts; otherwise building the
            // bundle throws.
            ensureChannel(context)
            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.dispatch_function)
                .setContentTitle(title)
                .setContentText(body)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setSilent(true)
                .addExtras(bundleOf(*extras.toList().toTypedArray()))
                .build()
            return notify(context, id, notification).also { if (it) postedIds.add(id) }
        }
    }

    @SuppressLint("MissingPermission")
    private fun notify(context: Context, id: Int, notification: Notification): Boolean {
        val manager = NotificationManagerCompat.from(context)
        // When the user has disabled the app's notifications, this returns false without posting.
        // runCatching turns any exception thrown by notify into false as well.
        if (!manager.areNotificationsEnabled()) return false
        return runCatching { manager.notify(id, notification) }.isSuccess
    }

    private fun ensureChannel(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        // The channel is created only when it does not exist yet, so later calls keep its first
        // name and importance.
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.backup), NotificationManager.IMPORTANCE_LOW)
            )
        }
    }
}
