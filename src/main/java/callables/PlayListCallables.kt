package callables

import app.AppContextHolder
import app.library.db.PlaylistRepository
import java.util.concurrent.Callable

/** Looks something up for a playlist screen, chosen by kind: 1 the list position of the playlist [id] (-1 when absent). */
class PlayListCallables(private val target: Any, private val id: Long, private val kind: Int) : Callable<Int> {
    override fun call(): Int = when (kind) {
        else -> PlaylistRepository.getPlaylists(AppContextHolder.context).indexOfFirst { it.id == id }
    }
}
