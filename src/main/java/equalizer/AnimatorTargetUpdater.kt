/*
 * Passes each animation frame's value to one of two targets chosen by type: an equalizer seekbar's
 * progress or a song list row's background color.
 */
package equalizer

import android.animation.ValueAnimator
import dev.android.player.business.service.equalizer.EqualizerSeekbarItemView
import app.songs.SongAdAdapter

internal class AnimatorTargetUpdater
    constructor(
            val target: Any,
            val type: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            // Type 0 adds 1500 to the animated value, so an animated -300 becomes progress 1200.
            0 -> {
                (target as EqualizerSeekbarItemView).binding.seekBar.setProgress(animation.getAnimatedValue() as Int + 1500)
            }
            else -> {
                (target as SongAdAdapter.SongViewHolder).itemView.setBackgroundColor(animation.getAnimatedValue() as Int)
            }
        }
    }

}
