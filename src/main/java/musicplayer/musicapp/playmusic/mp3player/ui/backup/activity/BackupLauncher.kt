package musicplayer.musicapp.playmusic.mp3player.ui.backup.activity

import androidx.lifecycle.lifecycleScope
import dev.android.player.business.backup.model.BRMode
import musicplayer.musicapp.playmusic.mp3player.ui.backup.helpers.BRPreflightCheck

/** Runs the checks before a backup (network, free space): [run]'s second block once they pass, its first when they stop it. */
class BackupLauncher(private val activity: BackupSelectorActivity) {

    fun run(onStopped: () -> Unit, onPassed: () -> Unit, allowCellular: Boolean) {
        val callback = object : BRPreflightCheck.Callback {
            override fun onNotAvailable() = onStopped()
            override fun onUnreachable() = onStopped()
            override fun onInsufficientSpace() = onStopped()
            override fun onCellularAllowed() = onStopped()
            override fun estimateBytes(): Long = activity.viewModel.totalBackupBytes()
            override fun onPassed() = onPassed()
        }
        BRPreflightCheck(activity, activity.lifecycleScope, BRMode.BACKUP, callback)
            .run({ callback.estimateBytes() }, onPassed, allowCellular)
    }
}
