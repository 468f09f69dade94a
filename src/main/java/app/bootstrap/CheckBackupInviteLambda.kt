package app.bootstrap

import Pb.E_2
import androidx.appcompat.app.AppCompatActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.BackupCloudTipsDialog

class CheckBackupInviteLambda(val activity: AppCompatActivity) : suspend (E_2) -> Unit {
    override suspend fun invoke(scope: E_2) {
        if (BRActivityStateCollector.shouldCheckReturnFromBackground &&
            BRActivityStateCollector.checkReturnFromBackgroundShowDialog(activity)
        ) {
            BRActivityStateCollector.shouldCheckReturnFromBackground = false
            return
        }
        if (BackupCloudTipsDialog.shouldShowCloudTips()) {
            BackupCloudTipsDialog.show(activity)
        }
        BRActivityStateCollector.shouldCheckReturnFromBackground = false
    }
}
