package app.adapters

import app.nav.AppNavigator
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.SpecialPlaylistHeaderView
import player2.PlayerServiceClient

/**
 * Posted on the EventBus when a special playlist's header starts playing its songs: plays them
 * shuffled or in order, then opens the player (SongIdsUpdateTask does the same for PlaylistHeaderView2).
 */
class SpecialPlaylistPlayingStateEvent(
    @JvmField val view: SpecialPlaylistHeaderView,
    @JvmField val shuffle: Boolean
) : Runnable {
    override fun run() {
        synchronized(view.songs) {
            PlayerServiceClient.play(view.songs.map { it.id }.toLongArray(), if (shuffle) -1 else 0, view.idAndType.first, view.idAndType.second, shuffle)
        }
        AppNavigator.openPlayer(view.context)
    }
}
