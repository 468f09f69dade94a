/*
 * Turns batch backup progress into one notification per mode. It reposts only when the
 * processed/total pair changes, and shared per-mode state lives in BackupNotifications.
 */
package app.backup

import android.content.Context
import app.notification2.BackupNotifications
import dev.android.player.business.backup.model.BRMode
import dev.android.player.business.backup.model.BatchProgress
import kotlinx.coroutines.flow.FlowCollector

class BatchProgressCollector(
    private val context: Context,
    private val mode: BRMode
) : FlowCollector<BatchProgress> {

    override suspend fun emit(value: BatchProgress) {
        // Skipped items count as processed, so the progress can reach total even when some items
        // are skipped.
        val processed = value.skipped + value.succeeded
        val total = value.total

        val notificationInstance = BackupNotifications.notifier

        val progress = Pair(processed, total)
        // 进度未变化时不重复刷新通知
        if (BackupNotifications.lastProgress[mode] != progress) {
            BackupNotifications.lastProgress[mode] = progress
            // Notifications other than this mode's are cancelled before posting.
            BackupNotifications.cancelAllExcept(context, BackupNotifications.notificationId(mode))

            val id = BackupNotifications.notificationId(mode)
            val title = BackupNotifications.progressTitle(context, mode)
            val body = BackupNotifications.contentText(context, mode, processed, total)

            val posted = notificationInstance.postNotification(
                context = context,
                id = id,
                title = title,
                body = body,
                extras = mapOf(BackupNotifications.KEY_MODE to BackupNotifications.modeExtra(mode))
            )

            // The follow-up hook runs only when postNotification reports success.
            if (posted) {
                BackupNotifications.onProgressPosted(mode)
            }
        }
    }
}
