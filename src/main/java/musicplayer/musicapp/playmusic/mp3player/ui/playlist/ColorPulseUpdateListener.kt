/*
 * Applies each frame's animated value as the row background color. The animator must produce Int
 * values, as ofArgb does, or the cast fails.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import android.animation.ValueAnimator

class ColorPulseUpdateListener(
    val holder: PlaylistAdapter.PlaylistViewHolder
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val color = animation.animatedValue as Int
        holder.itemView.setBackgroundColor(color)
    }
}
