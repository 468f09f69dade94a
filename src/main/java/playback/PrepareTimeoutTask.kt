package playback

import androidx.appcompat.app.player.core.exception.PlayerReadTimeoutException
import androidx.appcompat.app.player.core.inner.MediaPlayerWrapper
import media.PlayerHandler
import media.PlayerLog
import java.util.TimerTask

/**
 * Scheduled on media.PlayerHandler.timer when a source starts preparing. If the same source is
 * still unprepared when it fires, the wrapper's error callback gets a read timeout.
 */
internal class PrepareTimeoutTask(
    private val wrapper: MediaPlayerWrapper,
    private val source: Any?
) : TimerTask() {
    override fun run() {
        PlayerHandler.handler.post {
            if (!wrapper.prepared && !wrapper.released && wrapper.getStoredSource() == source) {
                PlayerLog.log("Player-" + wrapper.tag + " prepare timeout")
                wrapper.errorCallback.invoke(wrapper, source, 0L, PlayerReadTimeoutException())
            }
        }
    }
}
