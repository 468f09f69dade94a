package app.tasks

import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import java.util.concurrent.Callable
import music.library.AppGlobals

/** The songs of a playlist, read when called ([kind] is the caller's kind number). */
class PlaylistSongsTask(private val playList: PlayList, private val kind: Int) : Callable<List<Song>> {
    override fun call(): List<Song> = AppGlobals.getInstance().getPlaylistSongs(playList.id)
}
