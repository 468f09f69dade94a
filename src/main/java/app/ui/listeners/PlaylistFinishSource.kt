package app.ui.listeners

import androidx.fragment.app.FragmentActivity
import app.library.db.PlaylistRepository
import dev.android.player.framework.data.model.PlayList
import musicplayer.musicapp.playmusic.mp3player.ui.manager.PlaylistSongsFragment
import java.util.concurrent.Callable

/** Reads again the playlist that [fragment] adds songs to, for [PlaylistFinishConsumer] to open. */
class PlaylistFinishSource(
    private val activity: FragmentActivity,
    private val fragment: PlaylistSongsFragment
) : Callable<PlayList> {
    override fun call(): PlayList = PlaylistRepository.getPlaylist(activity, fragment.getPlaylistId())
}
