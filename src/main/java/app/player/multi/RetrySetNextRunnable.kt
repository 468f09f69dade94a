package app.player.multi

import androidx.appcompat.app.player.core.inner.PlayerEngine

/** Prepares the next source again, on the other engine, after the default engine failed. */
class RetrySetNextRunnable(
    private val host: MultiMusicPlayer2,
    private val source: Any?,
    private val autoPlay: Boolean,
    private val position: Long,
    private val callback: (Boolean, PlayerEngine?) -> Unit
) : Runnable {
    override fun run() {
        host.setNextDataSource(source, "", autoPlay, position, callback)
    }
}
