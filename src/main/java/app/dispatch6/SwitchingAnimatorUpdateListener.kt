/*
 * Acts as one animator update callback whose per-frame behaviour is picked by kind. Each update
 * casts target to the type that kind expects and copies the animated value onto it. Kind 0
 * rebuilds a status text, kind 1 sets an alpha, and every other kind sets a View's rotation.
 */
package app.dispatch6

import android.animation.ValueAnimator
import android.view.View
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.scan.SongScanActivity
import strings.StringDecoder

/** Animator listener that handles one of several animations, selected by [kind]. */
class SwitchingAnimatorUpdateListener(private val target: Any, private val kind: Int)
    : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> (target as SongScanActivity).run {
                val dots = animation.animatedValue as Int
                // The range 0..dots is inclusive, so an animated value of 2 appends three pieces.
                val str = StringBuilder().apply { for (i in 0..dots) append(StringDecoder.decode("", "")) }
                binding.firstText.text = str.insert(0, getString(R.string.hold_on)).toString()
            }
            1 -> (target as com.google.android.material.textfield.d_2).run {
                d.alpha = animation.animatedValue as Float
            }
            else -> (target as View).run {
                // Detached views are skipped, and a value that is not a Float rotates the view to
                // 0.
                if (isAttachedToWindow) {
                    rotation = (animation.animatedValue as? Float) ?: 0F
                }
            }
        }
    }
}
