/*
 * Casts each received value to Throwable and logs it through ErrorLogger; one shared Any?-typed
 * instance serves every caller.
 */
package musicplayer.musicapp.playmusic.mp3player.view

import app.functional.f_2
import logging.ErrorLogger

class FavouriteErrorConsumer<T>: f_2<T> {
    override fun accept(t: T) {
        ErrorLogger.logError("ZQ==", "AgTN8y2i", t as Throwable)
    }

    companion object {
        @JvmField
        val instance = FavouriteErrorConsumer<Any?>()
    }
}
