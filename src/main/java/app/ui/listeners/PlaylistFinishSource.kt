package app.ui.listeners

import androidx.fragment.app.FragmentActivity
import app.library.db.PlaylistRepository
import dev.android.player.framework.data.model.PlayList
import musicplayer.musicapp.playmusic.mp3player.ui.manager.PlaylistSongsFragment
import strings.StringDecoder
import java.util.concurrent.Callable

/** Loads the playlist that [fragment] added songs to (its id argument), for the screen opened next. */
class PlaylistFinishSource(
    private val host: FragmentActivity,
    private val fragment: PlaylistSongsFragment
) : Callable<PlayList> {
    override fun call(): PlayList =
        PlaylistRepository.getPlaylist(host, fragment.requireArguments().getLong(StringDecoder.decode("", "")))
}
