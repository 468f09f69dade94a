package playback

import androidx.appcompat.app.player.core.inner.MediaPlayerWrapper

/** Posted when a wrapper's speed was changed; the wrapper's speedListener hears of it (0) on the player handler. */
internal class SpeedChangeTask(
    private val wrapper: MediaPlayerWrapper,
    private val speed: Float
) : Runnable {
    override fun run() {
        wrapper.speedListener.invoke(speed, 0)
    }
}
