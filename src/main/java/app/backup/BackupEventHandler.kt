package app.backup

import android.content.Context
import app.notification2.BackupNotifications
import dev.android.player.business.backup.model.BRMode
import dev.android.player.business.backup.model.BatchProgress
import notification.NotificationPermission
import notifier.NotificationManagerHelper

/**
 * The progress notification of a backup or restore that runs without the foreground service:
 * the banner coroutine hands it each progress of the runner.
 */
object BackupEventHandler {
    fun handle(context: Context, mode: BRMode, progress: BatchProgress) {
        if (progress.total <= 0) return
        if (!NotificationPermission.isNotificationAllowed(context)) return
        NotificationManagerHelper(context).showNotification(
            id = BackupNotifications.idFor(mode),
            notification = BackupNotifications.build(
                context = context,
                mode = mode,
                done = progress.succeeded + progress.skipped,
                total = progress.total,
            ),
        )
        BackupNotifications.markPosted(mode)
    }
}
