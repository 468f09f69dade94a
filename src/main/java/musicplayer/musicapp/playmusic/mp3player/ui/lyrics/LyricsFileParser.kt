/*
 * An RxJava mapping step that casts its input to a File and returns AppUtils.loadFileEntries for
 * it; a non-File input throws ClassCastException and a null result throws NullPointerException.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.lyrics

import io.reactivex.rxjava3.functions.Function
import app.util.AppUtils
import java.io.File

object LyricsFileParser : Function<Any, Any> {
    override fun apply(input: Any): Any {
        val file = input as File
        return AppUtils.loadFileEntries(
            file
        )!!
    }
}
