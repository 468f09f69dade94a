package playback

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.settings.PlaybackSettingDialog
import dev.android.player.app.business.dialog.DialogManager

/** The settings screen's playback row: opens the playback settings dialog ([kind] as the screen passes it). */
class TenthCommonClickAction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(view: Any?): Any? {
        val activity = (view as View).context as? FragmentActivity ?: return Unit
        DialogManager.showDialog(activity.supportFragmentManager, PlaybackSettingDialog())
        return Unit
    }
}
