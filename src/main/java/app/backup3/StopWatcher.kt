package app.backup3

import kotlinx.coroutines.flow.combine
import musicplayer.musicapp.playmusic.mp3player.business.backup.BackupForegroundService
import musicplayer.musicapp.playmusic.mp3player.business.backup.LocalBackupStrategy
import musicplayer.musicapp.playmusic.mp3player.business.backup.RestoreRunner
import musicplayer.musicapp.playmusic.mp3player.business.backup.RunnerStatus

/**
 * Stops the service once neither runner is running, after at least one of
 * them has been seen running.
 */
internal class StopWatcher(
    private val service: BackupForegroundService,
) {
    suspend fun run() {
        var sawRunning = false
        combine(
            LocalBackupStrategy.runnerStatusFlow,
            RestoreRunner.DEFAULT_INSTANCE.runnerStatusFlow,
        ) { backup, restore ->
            backup == RunnerStatus.Running || restore == RunnerStatus.Running
        }.collect { running ->
            if (running) sawRunning = true
            else if (sawRunning) {
                // Neither runner is running any more after one was.
                service.stopService()
            }
        }
    }
}
