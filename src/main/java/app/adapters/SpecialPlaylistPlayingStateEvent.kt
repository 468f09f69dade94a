package app.adapters

import musicplayer.musicapp.playmusic.mp3player.ui.playlist.SpecialPlaylistHeaderView

/**
 * Posted on the EventBus when a special playlist's header starts playing its songs, in order or
 * shuffled. Nothing in the app takes it up, so running it does nothing.
 */
class SpecialPlaylistPlayingStateEvent(
    @JvmField val view: SpecialPlaylistHeaderView,
    @JvmField val shuffle: Boolean
) : Runnable {
    override fun run() {}
}
