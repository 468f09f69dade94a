/*
 * Restarts the given animator each time the observed animation ends; when it observes that same
 * animator, the animation plays again after every end.
 */
package app.ui.dtap

import android.animation.Animator
import android.animation.ObjectAnimator

class RepeatingAnimatorListener(private val animator: ObjectAnimator) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        animator.start()
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
