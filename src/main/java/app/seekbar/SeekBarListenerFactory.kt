package app.seekbar

import android.view.MotionEvent
import app.nowplaying.NowPlayingBusinessFragment

/**
 * Double tap on a now-playing cover ([kind] 2, the oval screen): seeks ten seconds forward on the
 * right half and back on the left half.
 */
class SeekBarListenerFactory(private val target: Any?, private val kind: Int) : (MotionEvent?, Boolean) -> Unit {
    override fun invoke(event: MotionEvent?, forward: Boolean) {
        when (kind) {
            2 -> {
                val fragment = target as NowPlayingBusinessFragment
                if (forward) fragment.onForwardClicked(null) else fragment.onBackwardClicked(null)
            }
        }
    }
}
