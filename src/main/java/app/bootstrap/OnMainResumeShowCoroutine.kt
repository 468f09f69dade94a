package app.bootstrap

import dev.android.player.app.business.dialog.DialogManager
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.BackupCloudTipsDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.BackupUpgradeDialog
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity

/**
 * Main-page onResume show entry.
 *
 * Decision order:
 * 1. If pending batch exists:
 *    - BRActivityStateCollector.showBatch batch-shows pending dialogs first
 *    - If batch shows something, stop
 *    - If batch shows nothing, continue to step 2
 * 2. A dialog is already showing → skip
 * 3. Else run converge chain:
 *    showDialogIfNeeded(sourceMainPage=false) → CloudTips → UpgradeDialog
 *
 * The pending-batch flag is cleared on every path except a failed batch show that falls through.
 */
suspend fun MainActivity.onMainResumeShow() {
    // Step 1: pending batch
    if (BRActivityStateCollector.hasPendingBatchForMain) {
        if (BRActivityStateCollector.showBatch(this)) {
            BRActivityStateCollector.recordShown()
            BRActivityStateCollector.hasPendingBatchForMain = false
            return
        }
        // batch showed nothing, continue to step 2
    }

    // Step 2: blocked → skip
    if (DialogManager.currentDialog != null) {
        BRActivityStateCollector.recordShown()
        BRActivityStateCollector.hasPendingBatchForMain = false
        return
    }

    // Step 3: converge chain
    if (BRActivityStateCollector.showDialogIfNeeded(this, sourceMainPage = false)) {
        BRActivityStateCollector.recordShown()
    } else if (BackupCloudTipsDialog.shouldShowCloudTips()) {
        BRActivityStateCollector.recordShown()
        BackupCloudTipsDialog.show(this)
    } else if (BackupUpgradeDialog.shouldShowUpgrade()) {
        BRActivityStateCollector.recordShown()
        BackupUpgradeDialog.show(this)
    }

    BRActivityStateCollector.hasPendingBatchForMain = false
}
