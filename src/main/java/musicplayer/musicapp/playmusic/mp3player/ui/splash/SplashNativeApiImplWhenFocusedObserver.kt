/*
 * Observer that, when i is called, first removes itself from the owner's lifecycle and then throws
 * NullPointerException; all other callbacks do nothing.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.splash

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.g_2

class SplashNativeApiImplWhenFocusedObserver : g_2 {
    override fun i(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        throw NullPointerException()
    }

    override fun a() {}
    override fun b() {}
    override fun c(owner: LifecycleOwner) {}
    override fun e(owner: LifecycleOwner) {}
    override fun h(owner: LifecycleOwner) {}
}
