/*
 * Picks the backup or restore runner by mode and collects its item progress, posting a
 * notification only when the done count (succeeded plus skipped) or the total changes. run
 * suspends for as long as the collection lasts, and when notifications are not allowed it logs a
 * warning instead of posting.
 */
package app.backup3

import app.notification2.BackupNotifications
import notification.NotificationPermission as PermissionRequester
import notifier.NotificationManagerHelper
import dev.android.player.business.backup.model.BRMode
import kotlinx.coroutines.CoroutineScope
import musicplayer.musicapp.playmusic.mp3player.business.backup.BackupForegroundService
import musicplayer.musicapp.playmusic.mp3player.business.backup.LocalBackupStrategy
import musicplayer.musicapp.playmusic.mp3player.business.backup.RestoreRunner
import runtime.probe.Logger2
import runtime.probe.RuntimeProbe

/**
 * Refreshes the per-mode notification as the runner advances.
 *
 * Only rebuilds the notification when `(succeeded + skipped, total)`
 * changes, and logs a warning instead when notifications aren't allowed.
 */
internal class NotificationUpdater(
    private val scope: CoroutineScope,
    private val service: BackupForegroundService,
    private val mode: BRMode,
) {
    suspend fun run() {
        // Starting at -1 means the first emission with a positive total always passes the change
        // check.
        var lastDone = -1
        var lastTotal = -1
        val runner = when (mode) {
            BRMode.BACKUP -> LocalBackupStrategy
            BRMode.RESTORE -> RestoreRunner.DEFAULT_INSTANCE
        }
        runner.itemProgressFlow.collect { progress ->
            if (progress.total <= 0) return@collect
            // Example: 4 succeeded and 1 skipped out of 10 gives done 5; a later emission with
            // done 5 and total 10 is dropped.
            val done = progress.succeeded + progress.skipped
            if (done == lastDone && progress.total == lastTotal) return@collect
            // These are stored before posting, so a failed post is not retried for the same
            // values.
            lastDone = done
            lastTotal = progress.total
            // Exceptions from the permission check or from posting are swallowed, so collection
            // keeps running.
            runCatching {
                if (PermissionRequester.isNotificationAllowed(service)) {
                    NotificationManagerHelper(service).showNotification(
                        id = BackupNotifications.idFor(mode),
                        notification = BackupNotifications.build(
                            context = service,
                            mode = mode,
                            done = done,
                            total = progress.total,
                        ),
                    )
                    BackupNotifications.markPosted(mode)
                } else {
                    val tag = strings.StringDecoder.i("", "")
                    if (RuntimeProbe.isLoggable()) {
                        Logger2.log('W', tag, strings.StringDecoder.i("", ""), null)
                    }
                }
            }
        }
    }
}
