package app.hidden.ui

import app.storage.SongHandler
import io.reactivex.rxjava3.functions.Consumer

/** Logs a failed load of a folder's details in the file explorer. */
object LoadErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        SongHandler.logException("", "", error)
    }
}
