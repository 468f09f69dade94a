package lrcview

import android.animation.ValueAnimator
import dev.android.player.lyrics.widget.LrcViewComponent

/** Moves the lyrics of [view] while its scroll animation runs: from [startOffset] by the animated amount. */
class LrcUpdateListener(
    private val view: LrcViewComponent,
    private val startOffset: Float
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.scrollOffset = startOffset + animation.animatedValue as Float
        view.postInvalidate()
    }
}
