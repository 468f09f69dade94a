package app.player.multi

/** Prepares the source again on the other engine after the default engine could not open it. */
class BRActivityFunctionRef(
    private val owner: MultiMusicPlayer,
    private val request: Any?,
    private val isFirst: Boolean
) : Runnable {
    override fun run() {
        owner.setDataSourceImpl(request, isFirst, "", 0L)
    }
}
