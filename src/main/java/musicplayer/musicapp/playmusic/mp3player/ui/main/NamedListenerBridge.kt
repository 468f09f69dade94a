package musicplayer.musicapp.playmusic.mp3player.ui.main

import io.reactivex.rxjava3.functions.Consumer

/** Logs the errors of the main screen's library stream. */
object NamedListenerBridge : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        crash.CrashReporter.logException("IndexFragment", "library stream failed", error)
    }
}
