/*
 * A flow collector that asks the backup settings view to refresh its state on every network type
 * emission, whatever the value.
 */
package app.ui.helpers

import dev.android.player.framework.utils.NetworkType
import java.util.Objects
import kotlinx.coroutines.flow.FlowCollector
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingBackupView
import strings.StringDecoder

class NetworkTypeCollector(
    val view: SettingBackupView
) : FlowCollector<NetworkType> {

    override suspend fun emit(value: NetworkType) {
        StringDecoder.decode("", "")
        Objects.toString(value)
        view.updateViewState()
    }
}
