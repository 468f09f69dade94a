package playback

import androidx.appcompat.app.player.core.inner.MediaPlayerWrapper

/**
 * Posted when a wrapper could not play at the requested speed and went back to 1x; the wrapper's
 * speedListener hears the speed that was refused (1).
 */
internal class SpeedFallbackTask(
    private val wrapper: MediaPlayerWrapper,
    private val speed: Float
) : Runnable {
    override fun run() {
        wrapper.speedListener.invoke(speed, 1)
    }
}
