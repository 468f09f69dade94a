package playback

/** Tells [manager]'s index listener the queue position [position] after the queue changed ([state] is the play state). */
class PlaybackRunnable(private val manager: PlaybackManager, val state: Int, private val position: Int) : Runnable {
    override fun run() {
        manager.indexCallback.invoke(position)
    }
}
