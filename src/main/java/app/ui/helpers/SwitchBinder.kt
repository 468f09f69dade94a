package app.ui.helpers

import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsSwitchView

internal class SwitchBinder(private val receiver: SettingsSwitchView) : (Boolean) -> Unit {
    /** The form of a compiled function reference: only [receiver] matters. */
    constructor(arity: Int, receiver: SettingsSwitchView, owner: Class<*>, name: String, signature: String, flags: Int) : this(receiver)

    override fun invoke(isNew: Boolean) {
        receiver.setIconVisible(isNew)
    }
}
