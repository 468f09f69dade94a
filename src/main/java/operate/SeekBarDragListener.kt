package operate

import android.text.SpannableStringBuilder
import android.widget.SeekBar
import app.format.TimeFormatter
import musicplayer.musicapp.playmusic.mp3player.widget.PlayerOperateView

/**
 * Passes the seek bar's drag on to the now-playing screen: whether the user is dragging, and the
 * position text "current/total".
 */
class SeekBarDragListener(
    private val view: PlayerOperateView,
    private val callback: (Boolean, SpannableStringBuilder) -> Unit
) : (SeekBar, Long, Long, Boolean) -> Unit {
    override fun invoke(seekBar: SeekBar, position: Long, max: Long, tracking: Boolean) {
        val text = SpannableStringBuilder(TimeFormatter.formatDuration(position))
            .append("/")
            .append(TimeFormatter.formatDuration(max))
        callback(tracking, text)
    }
}
