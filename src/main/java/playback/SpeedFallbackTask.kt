package playback

import androidx.appcompat.app.player.core.inner.MediaPlayerWrapper

/**
 * Posted when a wrapper could not play at the requested speed and went back to 1x; [listener]
 * hears the speed that was refused.
 */
internal class SpeedFallbackTask(
    private val wrapper: MediaPlayerWrapper,
    private val speed: Float
) : Runnable {
    override fun run() {
        listener?.invoke(speed)
    }

    companion object {
        @JvmField
        @Volatile
        var listener: ((Float) -> Unit)? = null
    }
}
