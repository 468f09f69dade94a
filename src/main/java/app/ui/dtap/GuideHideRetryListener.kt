/*
 * Fades the guide view out through GuideTextView.fadeOut once the observed animation ends; start,
 * cancel and repeat callbacks are empty.
 */
package app.ui.dtap

import android.animation.Animator

class GuideHideRetryListener(private val guideView: GuideTextView) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        GuideTextView.fadeOut(guideView)
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
