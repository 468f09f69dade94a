/*
 * Forwards each check change of a settings switch to the player service's equalizer setting.
 */
package switches

import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsFragment
import musicplayer.musicapp.playmusic.mp3player.view.GuardedSwitchCompat
import player2.PlayerServiceClient

/** The settings screen's sixth switch: turns the service's equalizer on or off. */
class SixthSwitchListener(private val fragment: SettingsFragment, private val kind: Int) :
    GuardedSwitchCompat.OriginCheckListener {
    override fun onCheckChanged(switchView: GuardedSwitchCompat, isChecked: Boolean, isUserAction: Boolean) {
        try {
            // With no bound service the call is skipped and the switch state is not applied.
            PlayerServiceClient.service?.setEqualizer(isChecked)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
