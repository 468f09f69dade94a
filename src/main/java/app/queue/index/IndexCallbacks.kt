package app.queue.index

import media.PlayerHandler
import playback.CallbackTask
import playback.PlaybackManager

/** The queue's current index changed: the manager's index callback hears it on the player handler. */
class IndexCallbacks(private val manager: PlaybackManager, private val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        PlayerHandler.handler.post(CallbackTask(index, manager))
        return Unit
    }
}
