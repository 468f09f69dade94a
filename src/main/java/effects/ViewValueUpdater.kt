package effects

import android.animation.ValueAnimator
import android.view.View

/**
 * Applies each animated int to [view]: mode 0 sets its width, mode 1 its height (layout params,
 * then a new layout pass).
 */
class ViewValueUpdater(private val view: View, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        val params = view.layoutParams ?: return
        if (mode == 0) params.width = value else params.height = value
        view.layoutParams = params
    }
}
