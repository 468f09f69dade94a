package app.player.multi

/** Prepares the current source again, on the other engine, after the default engine failed. */
class RetryPlaybackTask(
    private val host: MultiMusicPlayer2,
    private val source: Any?,
    private val playWhenReady: Boolean
) : Runnable {
    override fun run() {
        host.setDataSourceInternal(source, playWhenReady, "", 0L)
    }
}
