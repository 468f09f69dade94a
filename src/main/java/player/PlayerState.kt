package player

import player2.PlaybackEvents

/** What the player is doing now, as the playback events last reported it. */
object PlayerState {
    /** The id of the current song, or -1 when there is none. */
    @JvmStatic
    val currentSongId: Long
        get() = PlaybackEvents.currentSong?.id ?: -1L

    @JvmStatic
    val isPlaying: Boolean
        get() = PlaybackEvents.playing
}
