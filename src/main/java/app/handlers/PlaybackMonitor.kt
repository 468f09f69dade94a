package app.handlers

import android.os.Handler
import android.os.Looper
import player2.PlaybackEvents

/**
 * Watches whether the player service plays, once a second while started, and tells [listener]
 * each time that changes.
 */
class PlaybackMonitor(val service: Any) {

    /** Told the new play state. */
    fun interface Listener {
        fun onPlayStateChanged(playing: Boolean)
    }

    var listener: Listener? = null

    private val handler = Handler(Looper.getMainLooper())
    private var lastPlaying: Boolean? = null
    private var running = false

    private val check = object : Runnable {
        override fun run() {
            val playing = PlaybackEvents.playing
            if (playing != lastPlaying) {
                lastPlaying = playing
                listener?.onPlayStateChanged(playing)
            }
            if (running) {
                handler.postDelayed(this, 1000L)
            }
        }
    }

    fun start() {
        if (running) return
        running = true
        handler.post(check)
    }

    fun stop() {
        running = false
        handler.removeCallbacks(check)
    }
}
