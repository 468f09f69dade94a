/*
 * Lifecycle observer whose c, e and i callbacks each read BusinessStateV2.state, forcing its
 * initialization, and then throw NullPointerException, while a, b and h have empty bodies.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.splash

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.g_2

import business.BusinessStateV2

class BusinessHandlerV2Observer : g_2 {
    override fun c(owner: LifecycleOwner) {
        // forces initialization of BusinessStateV2
        BusinessStateV2.state
        throw NullPointerException()
    }

    override fun e(owner: LifecycleOwner) {
        BusinessStateV2.state
        throw NullPointerException()
    }

    override fun i(owner: LifecycleOwner) {
        BusinessStateV2.state
        throw NullPointerException()
    }

    override fun a() {}
    override fun b() {}
    override fun h(owner: LifecycleOwner) {}
}
