package dispatch

import app.prefs3.PreferenceKeys
import musicplayer.musicapp.playmusic.mp3player.view.GuardedSwitchCompat
import service.MusicServiceBridge

/** The settings screen's third switch: stores the option and clears the switch's "new" mark. */
class SwitchBinderProxy(private val kind: Int) : GuardedSwitchCompat.OriginCheckListener {
    override fun onCheckChanged(switchView: GuardedSwitchCompat, isChecked: Boolean, isUserAction: Boolean) {
        MusicServiceBridge.preferences.edit().putBoolean(MusicServiceBridge.KEY_THIRD_OPTION, isChecked).apply()
        if (isUserAction) {
            PreferenceKeys.markThirdSwitchSeen()
        }
    }
}
