/*
 * Coroutine body that collects the backup runner's status flow and passes each status to a
 * RunnerStatusCollector built with the same view and new-runner flag, suspending while collection
 * lasts.
 */
package app.ui.helpers

import kotlinx.coroutines.CoroutineScope
import musicplayer.musicapp.playmusic.mp3player.business.backup.BackupRunner
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingBackupView

class AdaptNewRunnerLambda(
    val runner: BackupRunner,
    val view: SettingBackupView,
    val isNewRunner: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        runner.runnerStatusFlow.collect(RunnerStatusCollector(view, isNewRunner))
    }
}
