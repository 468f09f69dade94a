package app.player.framework.interfaces

import player2.PlaybackEvents

/**
 * The operate bar's link to playback: it asks whether music plays, moves to the previous or next
 * song, and is told the duration the player reports. A screen overrides what it handles itself.
 */
interface PlaybackStatusListener : () -> Unit {
    fun isPlaying(): Boolean = PlaybackEvents.playing

    fun previous() {
        app.nowplaying.PlayerController.prev()
    }

    fun next() {
        app.nowplaying.PlayerController.next()
    }

    fun onReceiveDurationMs(durationMs: Long) {}

    /** Called after the play/pause button was pressed. */
    override fun invoke() {}
}
