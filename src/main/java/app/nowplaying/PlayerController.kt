package app.nowplaying

import player2.PlayerServiceClient

/** The play controls of the now-playing screen, sent to the bound playback service. */
object PlayerController {
    fun next() {
        runCatching { PlayerServiceClient.service?.next() }
    }

    fun prev() {
        val index = PlayerServiceClient.getCurrentIndex()
        if (index > 0) runCatching { PlayerServiceClient.service?.playTrackAt(index - 1) }
    }

    fun toggle() = switchPlayPauseMode()

    fun switchPlayPauseMode() = PlayerServiceClient.togglePlayPause()

    fun seekTo(position: Long) = PlayerServiceClient.seekTo(position)
}
