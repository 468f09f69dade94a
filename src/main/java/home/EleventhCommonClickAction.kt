package home

import dev.android.player.app.business.dialog.DialogManager
import musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade.UpgradeDialog
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsFragment

/** The settings screen's update row (shown while an update is available): opens the update dialog. */
class EleventhCommonClickAction(private val fragment: SettingsFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(view: Any?): Any? {
        val activity = fragment.activity ?: return Unit
        DialogManager.showInActivity(activity, UpgradeDialog())
        return Unit
    }
}
