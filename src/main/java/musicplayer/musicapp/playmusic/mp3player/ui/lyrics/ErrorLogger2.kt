package musicplayer.musicapp.playmusic.mp3player.ui.lyrics

import io.reactivex.rxjava3.functions.Consumer
import logging.AppLogger

object ErrorLogger2 : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        AppLogger.error(
            "" , ""
            , throwable
        )
    }
}
