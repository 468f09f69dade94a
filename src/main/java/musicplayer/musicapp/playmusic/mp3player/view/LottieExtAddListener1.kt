/*
 * A do-nothing Animator callback for places that need a function of Animator.
 */
package musicplayer.musicapp.playmusic.mp3player.view

import android.animation.Animator

object LottieExtAddListener1 : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
    }
}
