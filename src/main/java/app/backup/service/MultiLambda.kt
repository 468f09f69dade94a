package app.backup.service

import android.text.SpannableStringBuilder
import app.nowplaying.NowPlayingRectBaseFragment

/**
 * Seek-bar drag of the square-cover screens ([kind] 3): while the user drags, the artist line shows
 * the position text; afterwards it shows the artist again.
 */
class MultiLambda(private val target: Any?, private val kind: Int) : (Boolean, SpannableStringBuilder) -> Unit {
    override fun invoke(dragging: Boolean, text: SpannableStringBuilder) {
        when (kind) {
            3 -> {
                val fragment = target as NowPlayingRectBaseFragment
                val artistView = fragment.binding?.infoBinding?.artistView ?: return
                artistView.text = if (dragging) text else fragment.currentSong?.artistName
            }
        }
    }
}
