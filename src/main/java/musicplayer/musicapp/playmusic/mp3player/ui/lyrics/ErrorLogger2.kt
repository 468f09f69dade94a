/*
 * Passes each Throwable from an RxJava stream to AppLog.logError; the body matches ErrorLogger's
 * and does nothing else.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.lyrics

import io.reactivex.rxjava3.functions.Consumer
import app.logging.AppLog

object ErrorLogger2 : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        AppLog.logError(
            "" , ""
            , throwable
        )
    }
}
