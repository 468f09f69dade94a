/*
 * An RxJava error consumer that calls StringDecoder.decode twice and builds the Throwable's string
 * form, discarding all three results.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.lyrics

import io.reactivex.rxjava3.functions.Consumer
import strings.StringDecoder

object ErrorPrinter : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        throwable.toString()
    }
}
