package musicplayer.musicapp.playmusic.mp3player.ui.playlist

/**
 * Posted on the EventBus when a playlist's header starts playing its songs, in order or shuffled.
 * Nothing in the app takes it up, so running it does nothing.
 */
class PlaylistPlayingStateEvent(
    @JvmField val view: PlaylistHeaderView2,
    @JvmField val shuffle: Boolean
) : Runnable {
    override fun run() {}
}
