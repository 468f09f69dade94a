/*
 * Waits 1.5 seconds, then reads the current status of the local backup runner and the restore
 * runner once, with no retry. If either is Running, it returns. Otherwise it writes a warning log
 * when logging is enabled and stops the foreground service.
 */
package app.backup3

import kotlinx.coroutines.delay
import musicplayer.musicapp.playmusic.mp3player.business.backup.BackupForegroundService
import musicplayer.musicapp.playmusic.mp3player.business.backup.LocalBackupStrategy
import musicplayer.musicapp.playmusic.mp3player.business.backup.RestoreRunner
import musicplayer.musicapp.playmusic.mp3player.business.backup.RunnerStatus
import logging.Logger as LogWriter
import runtime.probe.Logger2
import strings.StringDecoder

// Stops the service once neither the backup nor the restore runner is running.
internal suspend fun BackupWatcherJob(service: BackupForegroundService) {
    delay(1500L)
    // Only the Running value counts as busy, so any other status of either runner lets the service
    // stop.
    val localRunning = LocalBackupStrategy.instance.runnerStatusFlow.value == RunnerStatus.Running
    val cloudRunning = RestoreRunner.DEFAULT_INSTANCE.runnerStatusFlow.value == RunnerStatus.Running
    if (localRunning || cloudRunning) {
        return
    }
    val tag = StringDecoder.decode("", "")
    if (Logger2.isEnabled()) {
        LogWriter.write('W', tag, StringDecoder.decode("", ""), null)
    }
    with(BackupForegroundService.Companion) {
        service.stopService()
    }
}
