package playback

import androidx.appcompat.app.player.core.inner.MediaPlayerWrapper

/** Posted when a wrapper's speed was changed; [listener] hears of it on the player handler. */
internal class SpeedChangeTask(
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
