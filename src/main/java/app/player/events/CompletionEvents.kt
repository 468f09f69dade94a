package app.player.events

import androidx.appcompat.app.player.core.inner.PlayerEngine
import media.PlayerHandler
import media.PlayerLog
import playback.NextTask
import playback.PlaybackManager

/**
 * The current item played to its end. When the engine went on to the prepared next player, the
 * queue only moves its index; otherwise the next item is opened (NextTask), unless autoPlayNext
 * was cleared (the sleep timer's "stop after this track"): then it is set again and nothing opens.
 */
class CompletionEvents(private val manager: PlaybackManager, private val kind: Int) : (PlayerEngine) -> Any? {
    override fun invoke(engine: PlayerEngine): Any? {
        if (manager.player.isPlaying()) {
            PlayerLog.logTagged("PlaybackManager", "onCompletion next player took over")
            manager.playerQueue.next(false)
        } else if (manager.autoPlayNext) {
            PlayerHandler.handler.post(NextTask(manager, false, true))
        } else {
            manager.autoPlayNext = true
        }
        return Unit
    }
}
