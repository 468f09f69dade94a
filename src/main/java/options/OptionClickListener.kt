package options

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.settings.PlayingSpeedChangeDialog
import musicplayer.musicapp.playmusic.mp3player.widget.PlayerOperateView

/** Click on an option of the operate bar; [kind] 5 is the playing-speed option of [target]. */
class OptionClickListener(private val target: Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            5 -> {
                val operateView = target as PlayerOperateView
                val activity = operateView.context as? FragmentActivity ?: return
                PlayingSpeedChangeDialog().show(activity.supportFragmentManager, PlayingSpeedChangeDialog::class.java.simpleName)
            }
        }
    }
}
