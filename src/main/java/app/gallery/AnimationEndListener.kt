/*
 * Runs a cleanup step when an animation ends, with the mode deciding which target it changes.
 */
package app.gallery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.google.android.material.transformation.ExpandableTransformationBehavior

class AnimationEndListener(private val target: Any, private val mode: Int) : AnimatorListenerAdapter() {
    // Mode 0 hides the fragment's overlay view; any other mode clears the behavior's field.
    override fun onAnimationEnd(animation: Animator) {
        // The target's type is checked only by these casts. Mode 0 needs a GalleryFragment whose
        // overlayView is non-null, and any other mode needs the behavior, or the call throws.
        when (mode) {
            0 -> {
                super.onAnimationEnd(animation)
                (target as GalleryFragment).overlayView!!.visibility = View.GONE
            }
            else -> (target as ExpandableTransformationBehavior).b = null
        }
    }
}
