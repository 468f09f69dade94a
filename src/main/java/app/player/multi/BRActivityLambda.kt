package app.player.multi

/** Restarts the failed source on the other engine from the position where playback failed. */
class BRActivityLambda(
    private val owner: MultiMusicPlayer,
    private val data: Any?,
    private val playWhenReady: Boolean,
    private val position: Long
) : Runnable {
    override fun run() {
        owner.setDataSourceImpl(data, playWhenReady, "", position)
    }
}
