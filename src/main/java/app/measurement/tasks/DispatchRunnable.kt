package app.measurement.tasks

import musicplayer.musicapp.playmusic.mp3player.view.RippleEffectView

/** A task that a view posts on its handler; [kind] says which. */
class DispatchRunnable(private val owner: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (owner as RippleEffectView).stopRipple()
        }
    }
}
