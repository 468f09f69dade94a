/*
 * Applies each animation frame to a target object cast according to the mode. Mode 0 sets a flex
 * layout's height, and mode 1 sets the alpha of d on its target. Any other mode moves a restore
 * fragment's step forward.
 */
package app.dispatch3

import android.animation.ValueAnimator
import android.view.ViewGroup

import com.google.android.flexbox.FlexboxLayout

import musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment.RestoreDeletingFragment

// Animator update listener whose behaviour is selected by mode
class AnimationUpdateListener(val _job: Any?, val _mode: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (_mode) {
            0 -> {
                val flex = _job as FlexboxLayout
                val h = animator.animatedValue as Int
                val layoutParams = flex.layoutParams as ViewGroup.LayoutParams
                layoutParams.height = h
                // Assigning the params back is what makes the new height take effect. Changing the
                // field alone does not trigger a new layout.
                flex.layoutParams = layoutParams
            }
            1 -> {
                val holder = _job as com.google.android.material.textfield.j_2
                val a = animator.animatedValue as Float
                holder.d.alpha = a
            }
            else -> {
                val task = _job as RestoreDeletingFragment
                // The step is the animated value plus one, capped at 3. For example, a value of 0
                // gives step 1, and a value of 3 gives 4, which is capped to 3.
                val newStep = (animator.animatedValue as Int) + 1
                val minStep = if (newStep > 3) 3 else newStep
                // Frames that land on the current step are skipped, so the text is only rebuilt
                // when the step actually changes.
                if (minStep != task.step) {
                    task.step = minStep
                    task.updateSpannedText(minStep)
                }
            }
        }
    }
}
