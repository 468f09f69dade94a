/*
 * Casts each received value to Throwable and logs it through ErrorLogger; one shared Any?-typed
 * instance serves every caller.
 */
package musicplayer.musicapp.playmusic.mp3player.view

import app.functional.f_2
import logging.ErrorLogger

class PlaybackErrorConsumer<T>: f_2<T> {
    override fun accept(t: T) {
        ErrorLogger.logError("LHQ=", "yju0zgvB", t as Throwable)
    }

    companion object {
        @JvmField
        val instance = PlaybackErrorConsumer<Any?>()
    }
}
