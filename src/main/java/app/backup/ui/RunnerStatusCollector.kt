package app.backup.ui

import kotlinx.coroutines.CoroutineScope
import musicplayer.musicapp.playmusic.mp3player.business.backup.BackupRunner
import musicplayer.musicapp.playmusic.mp3player.business.backup.RunnerStatus
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.BRRunningView

/** Keeps the running card in step with [runner]: shown while it runs, its stop button reset when it ends. */
class RunnerStatusCollector(
    private val runner: BackupRunner,
    private val view: BRRunningView,
    private val isBackup: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runner.runnerStatusFlow.collect { status ->
            if (status == RunnerStatus.Idle) view.resetStopButton()
            view.updateVisibility()
        }
    }
}
