package player

import android.util.Pair
import dev.android.player.framework.data.model.Song
import player2.PlaybackEvents
import player2.PlayerServiceClient
import reactive.DataSubject

/** The player as the lyrics screen sees it: the song and play state changes, and seek / play-pause. */
object PlayerRemote {
    /** Each new current song. */
    val songChanges: DataSubject<Song>
        get() = PlaybackEvents.songEvents

    /** Each new (position, playing) state. */
    val playStateChanges: DataSubject<Pair<Long, Boolean>>
        get() = PlaybackEvents.positionEvents

    val isPlaying: Boolean
        get() = PlaybackEvents.playing

    fun seekTo(position: Long) = PlayerServiceClient.seekTo(position)

    fun togglePlayPause() = PlayerServiceClient.togglePlayPause()

    /** The bound playback service, null while it is not bound. */
    val service: player2.PlaybackService?
        get() = PlayerServiceClient.service

    /** Plays [songs] from the first one. */
    fun playSongs(songs: List<*>) {
        val ids = songs.mapNotNull { (it as? Song)?.id }.toLongArray()
        PlayerServiceClient.play(ids, 0, -1L, dev.android.player.framework.data.model.IdType.NA, false)
    }
}
