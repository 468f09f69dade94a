package app.lyrics.listeners

import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsFragment
import java.util.concurrent.Callable

/**
 * After lyrics were found with song info that the user edited: whether the lyrics page still
 * shows that song ([songId]), so that its title and artist lines are to show the edited [info].
 */
class LyricsSaveTask(
    @JvmField val fragment: LyricsFragment,
    @JvmField val songId: Long?,
    @JvmField val info: SongInfo
) : Callable<Boolean> {
    override fun call(): Boolean = songId != null && fragment.song?.id == songId
}
