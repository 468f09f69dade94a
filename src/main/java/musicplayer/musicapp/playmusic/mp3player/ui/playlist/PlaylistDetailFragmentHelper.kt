package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import android.app.Activity
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song

/**
 * Called by a playlist's detail header before its setPlayingState, which posts the play itself
 * (SongIdsUpdateTask, SpecialPlaylistPlayingStateEvent: the header's songs, in order or shuffled, then the
 * player); nothing is left for these calls to do.
 */
object PlaylistDetailFragmentHelper {

    fun onStartPlay(activity: Activity, songs: List<Song>) {
    }

    fun onStartShuffle(activity: Activity, songs: List<Song>) {
    }

    fun onStartShuffle(activity: Activity, playList: PlayList) {
    }
}
