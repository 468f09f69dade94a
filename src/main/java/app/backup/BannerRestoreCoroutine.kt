package app.backup

import android.app.Application
import dev.android.player.business.backup.model.BRMode
import musicplayer.musicapp.playmusic.mp3player.business.backup.BackupRunner

class BannerRestoreCoroutine(
    val backupRepository: BackupBannerLifecycle,
    val restoreType: BackupRunner,
    val application: Application,
    val backupMode: BRMode
) {
    suspend fun run() {
        backupRepository.collectBackupState(restoreType, application, backupMode)
    }
}
