package lyricsui

import io.reactivex.rxjava3.functions.Consumer

/** The error of saving the song info that a lyrics search was made with. */
object SaveErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
    }
}
