/*
 * Lifecycle observer whose callbacks are all empty except onDestroy, which throws a
 * NullPointerException when the owner is destroyed.
 */
package musicplayer.musicapp.playmusic.mp3player.view

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class PopTipsObserver: DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    override fun onStop(owner: LifecycleOwner) {

    }
}
