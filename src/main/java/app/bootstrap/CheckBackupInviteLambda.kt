/*
 * Runs as a coroutine body for an activity. It first tries the collector's return-from-background
 * dialog, and offers the cloud backup tips only if that dialog was not shown.
 */
package app.bootstrap

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.BackupCloudTipsDialog

class CheckBackupInviteLambda(val activity: AppCompatActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The dialog check runs only while the flag is set, and a shown dialog ends the body
        // early.
        if (BRActivityStateCollector.shouldCheckReturnFromBackground &&
            BRActivityStateCollector.checkReturnFromBackgroundShowDialog(activity)
        ) {
            BRActivityStateCollector.shouldCheckReturnFromBackground = false
            return
        }
        if (BackupCloudTipsDialog.shouldShowCloudTips()) {
            BackupCloudTipsDialog.show(activity)
        }
        // The flag is cleared on this path as well, so each run resets it whatever was shown.
        BRActivityStateCollector.shouldCheckReturnFromBackground = false
    }
}
