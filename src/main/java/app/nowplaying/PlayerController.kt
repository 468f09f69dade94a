/*
 * Sends the now-playing screen's play controls to the playback service client. Next and previous
 * do nothing when no service is bound, and any exception they raise is swallowed.
 */
package app.nowplaying

import player2.PlaybackEvents
import player2.PlayerServiceClient

/** The play controls of the now-playing screen, sent to the bound playback service. */
object PlayerController {
    fun next() {
        runCatching { PlayerServiceClient.service?.next() }
    }

    fun prev() {
        runCatching {
            val service = PlayerServiceClient.service ?: return
            // Previous is found in the queue: at index 0, or when the current song is missing from
            // it (-1), nothing plays.
            val index = service.queueIds.indexOf(PlaybackEvents.currentSong?.id ?: return)
            if (index > 0) service.playTrackAt(index - 1)
        }
    }

    fun toggle() = switchPlayPauseMode()

    fun switchPlayPauseMode() = PlayerServiceClient.togglePlayPause()

    fun seekTo(position: Long) = PlayerServiceClient.seekTo(position)
}
