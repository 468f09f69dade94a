/*
 * Handles player errors for PlaybackManager: it logs the error and forwards all four values to the
 * manager's playbackCallback. Unless the failed source is Uri.EMPTY, it then asks errorFilter
 * whether to move on, passing whether the current index is the last of the original list.
 */
package playback

import android.net.Uri
import androidx.appcompat.app.player.core.inner.PlayerEngine
import media.PlayerHandler
import media.PlayerLog
import playqueue.PlayQueueManager
import queue.PlayQueueItem

class PlayerErrorListener(private val manager: PlaybackManager) :
    (PlayerEngine, Any?, Long, Throwable) -> Unit {

    override fun invoke(p1: PlayerEngine, p2: Any?, p3: Long, p4: Throwable) {
        PlayerLog.logTagged("PlaybackManager", "onErrorWrapper $p4")
        this.manager.playbackCallback.invoke(p1, p2, p3, p4)
        var repeatMode: Boolean = this.manager.player.isLooping()
        if (p2 != Uri.EMPTY) {
            val queue: PlayQueueManager<PlayQueueItem> = this.manager.playerQueue

            if (this.manager.errorFilter.invoke(
                    p1,
                    p4,
                    queue.currentIndex() == queue.originSources.size - 1
                )
            ) {
                // When the filter answers true, mode 1 steps back again, and anything else posts a
                // forced skip forward; either way the player's looping flag goes along.
                if (this.manager.mode == 1) {
                    PlayerHandler.handler.post(PreviousTask(this.manager, repeatMode))
                    this.manager.mode = 1
                } else {
                    PlayerHandler.handler.post(NextTask(this.manager, true, repeatMode))
                    this.manager.mode = 0
                }
            }
        }
    }
}
