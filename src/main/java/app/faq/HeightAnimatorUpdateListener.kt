/*
 * Applies each value of an ofInt animator as the target ViewGroup's layout height, reassigning the
 * params so layout updates.
 */
package app.faq

import android.animation.ValueAnimator
import android.view.ViewGroup

class HeightAnimatorUpdateListener(val target: ViewGroup) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        val layoutParams = target.layoutParams as ViewGroup.LayoutParams
        layoutParams.height = value
        target.layoutParams = layoutParams
    }
}
