package app.prefs

import android.animation.ValueAnimator
import android.view.View

/**
 * Applies each animated ARGB value as the view's background color.
 */
class BackgroundColorUpdater(val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(an: ValueAnimator) {
        view.setBackgroundColor(an.animatedValue as Int)
    }

}
