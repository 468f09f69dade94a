package app.core

import io.reactivex.rxjava3.functions.Consumer
import music.library.AppGlobals

/** Reports a failed library load and lets the next screen start it again. */
class LoadErrorConsumer(private val globals: AppGlobals) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        globals.onSongsError(error)
        globals.loadDisposable = null
    }
}
