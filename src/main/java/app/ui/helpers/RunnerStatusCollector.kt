/*
 * A flow collector that maps each backup runner status onto the backup settings view. Running
 * picks one of two running displays by isNewRunner, and Idle shows the idle state.
 */
package app.ui.helpers

import java.util.Objects
import kotlinx.coroutines.flow.FlowCollector
import musicplayer.musicapp.playmusic.mp3player.business.backup.RunnerStatus
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingBackupView
import strings.StringDecoder

class RunnerStatusCollector(
    val view: SettingBackupView,
    val isNewRunner: Boolean
) : FlowCollector<RunnerStatus> {

    override suspend fun emit(value: RunnerStatus) {
        StringDecoder.decode("", "")
        Objects.toString(value)
        StringDecoder.decode("", "")
        when (value) {
            RunnerStatus.Running -> if (isNewRunner) {
                view.showRunningForNewRunner()
            } else {
                view.showRunning()
            }
            // Cancelling makes no change to the view here.
            RunnerStatus.Cancelling -> {}
            RunnerStatus.Idle -> view.showIdle()
        }
    }
}
