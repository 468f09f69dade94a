package app.ui.helpers

import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsSwitchView

internal class SwitchBinder(private val receiver: SettingsSwitchView) : (Boolean) -> Unit {
    override fun invoke(isNew: Boolean) {
        receiver.setIconVisible(isNew)
    }
}
