/*
 * Wraps one call as a suspend block that a coroutine builder can launch. Invoking it ignores the
 * scope and passes the stored runner, application and mode to the lifecycle object's
 * collectBackupState.
 */
package app.backup

import android.app.Application
import dev.android.player.business.backup.model.BRMode
import kotlinx.coroutines.CoroutineScope
import musicplayer.musicapp.playmusic.mp3player.business.backup.BackupRunner

class BannerRestoreCoroutine(
    val backupRepository: BackupBannerLifecycle,
    val restoreType: BackupRunner,
    val application: Application,
    val backupMode: BRMode
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        backupRepository.collectBackupState(restoreType, application, backupMode)
    }
}
