package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import android.app.Activity
import app.library.db.PlaylistRepository
import app.nav.AppNavigator
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import music.library.AppGlobals
import player2.PlayerServiceClient
import kotlin.concurrent.thread

/** Plays a playlist's songs from its detail header, in order or shuffled, and opens the player. */
object PlaylistDetailFragmentHelper {

    fun onStartPlay(activity: Activity, songs: List<Song>) {
        start(activity, songs, false)
    }

    fun onStartShuffle(activity: Activity, songs: List<Song>) {
        start(activity, songs, true)
    }

    /** Reads the playlist's songs off the main thread (its paths against the library), then plays them shuffled. */
    fun onStartShuffle(activity: Activity, playList: PlayList) {
        val context = activity.applicationContext
        thread {
            val paths = PlaylistRepository.getSongPaths(context, playList.id)
            val songs = AppGlobals.getInstance().getSongs(false).filter { it.path in paths }
            activity.runOnUiThread { start(activity, songs, true) }
        }
    }

    private fun start(activity: Activity, songs: List<Song>, shuffle: Boolean) {
        if (songs.isEmpty()) {
            return
        }
        val ids = songs.map { it.id }.toLongArray()
        PlayerServiceClient.play(ids, if (shuffle) -1 else 0, 0L, IdType.Playlist, shuffle)
        AppNavigator.openPlayer(activity)
    }
}
