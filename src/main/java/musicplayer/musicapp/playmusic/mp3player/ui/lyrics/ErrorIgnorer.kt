package musicplayer.musicapp.playmusic.mp3player.ui.lyrics

import io.reactivex.rxjava3.functions.Consumer
import strings.DebugLogger

object ErrorIgnorer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        DebugLogger.decode("", "")
        DebugLogger.decode("", "")
    }
}
