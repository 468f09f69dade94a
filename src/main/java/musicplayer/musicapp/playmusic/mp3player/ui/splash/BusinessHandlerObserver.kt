/*
 * Lifecycle observer whose c, e and i callbacks each read BusinessState.state, forcing its
 * initialization, and then throw NullPointerException, while a, b and h do nothing.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.splash

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.g_2

import business.BusinessState

class BusinessHandlerObserver : g_2 {
    override fun c(owner: LifecycleOwner) {
        // forces initialization of BusinessState
        BusinessState.state
        throw NullPointerException()
    }

    override fun e(owner: LifecycleOwner) {
        BusinessState.state
        throw NullPointerException()
    }

    override fun i(owner: LifecycleOwner) {
        BusinessState.state
        throw NullPointerException()
    }

    override fun a() {}
    override fun b() {}
    override fun h(owner: LifecycleOwner) {}

}
