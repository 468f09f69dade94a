/*
 * Moves a CustomFrameLayout vertically while a ValueAnimator runs: each Float frame value times
 * scale, e.g. 0.5 × 200 = 100, becomes translationY.
 */
package app.dispatch10

import android.animation.ValueAnimator

class TranslationAnimatorListener(
    private val view: CustomFrameLayout,
    private val scale: Float
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        this.view.translationY = scale * (animation.animatedValue as Float)
    }
}
