/*
 * Applies each ValueAnimator frame to target in one of five ways, picked by type. The animated
 * value must match the case: Int for colors, heights and the dot index, and Float for the overlay
 * alpha; a mismatch fails the cast on the first frame. SongAdapter's highlight uses type 0.
 */
package app.dispatch4

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.BRRunningView
import musicplayer.musicapp.playmusic.mp3player.ui.main.BottomPlayerVew
import strings.StringDecoder

/**
 * AnimatorUpdateAdapter adapter class for ValueAnimator.AnimatorUpdateListener interface
 * implementations. Uses type field to differentiate between different animation update types.
 */
class AnimatorUpdateAdapter(
    @JvmField
    val target: Any,
    @JvmField
    val type: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (type) {
            // Type 0: Background color highlight animation
            0 -> {
                val holder = target as SongAdapter.SongViewHolder
                val animatedValue = animator.animatedValue as Int
                holder.itemView.setBackgroundColor(animatedValue)
            }

            // Type 1: Height animation for an attached view
            1 -> {
                val view = target as View
                // Frames that arrive after the view leaves the window are dropped.
                if (!view.isAttachedToWindow) return
                val height = animator.animatedValue as Int
                // Missing LayoutParams throw NullPointerException. Reassigning the params is what
                // makes the view lay out again at the new height.
                val layoutParams = view.layoutParams
                    ?: throw NullPointerException(StringDecoder.decode("", ""))
                layoutParams.height = height
                view.layoutParams = layoutParams
            }

            // Type 2: Cycling text suffix for BRRunningView
            2 -> {
                val brRunningView = target as BRRunningView
                // Any failure here, such as dotFrames holding fewer than four entries, is printed,
                // so the animation keeps running.
                try {
                    if (brRunningView.animationPaused) {
                        // The value is shifted up by one and capped at 3: 0 gives dot index 1, 2
                        // gives 3, and 3 stays 3.
                        var num = animator.animatedValue as Int
                        val i = num + 1
                        if (i > 3) num = 3 else num = i
                        // The text is reset only when the index changes, not on every frame.
                        if (num != brRunningView.dotIndex) {
                            brRunningView.dotIndex = num
                            brRunningView.binding.subtitleText.setText(
                                brRunningView.loadingText + brRunningView.dotFrames[num]
                            )
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            // Type 3: Alpha animation for player view
            3 -> {
                val playerView = target as BottomPlayerVew
                val overlay = playerView.binding.fadeView
                val animatedValue = animator.animatedValue as Float
                // The alpha is inverted: a value of 0.25 gives alpha 0.75, so the overlay fades
                // out as the value rises.
                overlay.setAlpha(1.0f - animatedValue)
            }

            // Type default: Height animation for a view group
            else -> {
                // Same as type 1, but without the attached-window check.
                val viewGroup = target as ViewGroup
                val value = animator.animatedValue as Int
                val layoutParams = viewGroup.layoutParams
                    ?: throw NullPointerException(StringDecoder.decode("", ""))
                layoutParams.height = value
                viewGroup.layoutParams = layoutParams
            }
        }
    }
}
