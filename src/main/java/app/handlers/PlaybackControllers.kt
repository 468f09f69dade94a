package app.handlers

/** Holds the playback monitor of the running player service and the listener it reports to. */
object PlaybackControllers {

    class Controller {
        var monitor: PlaybackMonitor? = null
        var listener: PlaybackMonitor.Listener? = null
    }

    @JvmField
    val controller = Controller()
}
