package navigation

import app.typeface.SharedHelpers
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsFragment

/** The settings screen's sleep timer row: opens the timer dialog ([kind] as the screen passes it). */
class NinthCommonClickAction(private val fragment: SettingsFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(view: Any?): Any? {
        if (fragment.isAdded) {
            SharedHelpers.showTimerDialog(fragment.childFragmentManager)
        }
        return Unit
    }
}
