/*
 * Cancels the given ValueAnimator when the observed lifecycle is destroyed, so the animation does
 * not keep running past its owner; every other lifecycle callback is left empty.
 */
package musicplayer.musicapp.playmusic.mp3player.view

import android.animation.ValueAnimator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class PopGuideTipsObserver(private val animator: ValueAnimator): DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        animator.cancel()
    }

    override fun onStop(owner: LifecycleOwner) {

    }

}
