package controls

import android.view.View
import app.nowplaying.PlayerController
import musicplayer.musicapp.playmusic.mp3player.widget.PlayerOperateView
import strings.StringDecoder

/** Click on a playback control of the operate bar; [kind] 5 is the previous-song button of [target]. */
class ControlClickListener(private val target: Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            5 -> {
                val operateView = target as PlayerOperateView
                operateView.listener?.markPending(StringDecoder.decode("", ""))
                PlayerController.prev()
            }
        }
    }
}
