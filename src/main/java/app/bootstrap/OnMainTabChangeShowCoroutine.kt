package app.bootstrap

import androidx.appcompat.app.AppCompatActivity
import dev.android.player.app.business.dialog.DialogManager
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.BackupCloudTipsDialog

/**
 * Main-page bottomNavigation tab-change show entry.
 *
 * Decision order:
 * 1. A dialog is already showing → skip
 * 2. Else run converge chain (no batch show on tab change):
 *    showDialogIfNeeded(sourceMainPage=false) → CloudTips
 *
 * NOTE: does not touch the pending-batch flag.
 */
suspend fun AppCompatActivity.onMainTabChangeShow() {
    // Step 1: blocked → skip
    if (DialogManager.currentDialog != null) {
        BRActivityStateCollector.recordShown()
        return
    }

    // Step 2: converge chain (no batch show on tab change)
    if (BRActivityStateCollector.showDialogIfNeeded(this, sourceMainPage = false)) {
        BRActivityStateCollector.recordShown()
    } else if (BackupCloudTipsDialog.shouldShowCloudTips()) {
        BRActivityStateCollector.recordShown()
        BackupCloudTipsDialog.show(this)
    }
}

/** [onMainTabChangeShow] as a block for a coroutine launcher. */
class OnMainTabChangeShowCoroutine(
    val activity: AppCompatActivity,
    val continuation: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        activity.onMainTabChangeShow()
    }
}
