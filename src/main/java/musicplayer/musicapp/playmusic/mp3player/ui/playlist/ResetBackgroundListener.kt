/*
 * Clears a playlist row's background to transparent whenever its pulse animator ends, including
 * when end() is called early.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color

class ResetBackgroundListener(
    val holder: PlaylistAdapter.PlaylistViewHolder
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        holder.itemView.setBackgroundColor(Color.TRANSPARENT)
    }
}
