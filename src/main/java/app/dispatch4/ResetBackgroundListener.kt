package app.dispatch4

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color

/**
 * Listener that resets the holder's background color when animation ends
 */
class ResetBackgroundListener(@JvmField val holder: SongAdapter.SongViewHolder) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        holder.itemView.setBackgroundColor(Color.TRANSPARENT)
    }
}
