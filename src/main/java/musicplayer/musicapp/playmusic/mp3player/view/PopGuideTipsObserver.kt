package musicplayer.musicapp.playmusic.mp3player.view

import android.animation.ValueAnimator
import androidx.lifecycle.d_2
import androidx.lifecycle.s_2

class PopGuideTipsObserver(private val animator: ValueAnimator): d_2 {
    override fun a(owner: s_2) {

    }

    override fun h(owner: s_2) {

    }

    override fun i(owner: s_2) {

    }

    override fun k(owner: s_2) {

    }

    override fun l(owner: s_2) {
        animator.cancel()
    }

    override fun n(owner: s_2) {

    }

}
