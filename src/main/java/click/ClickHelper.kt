package click

import android.content.Context
import android.view.View
import musicplayer.musicapp.playmusic.mp3player.view.ForYouDorveLioView

/** Clicks of the For You cards; kind 1 is the daily playlist's regenerate button. */
class ClickHelper(private val kind: Int, private val target: Any?, private val context: Context) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> (target as ForYouDorveLioView).regenerateCallback?.invoke()
        }
    }
}
