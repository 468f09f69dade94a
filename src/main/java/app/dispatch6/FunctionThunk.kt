package app.dispatch6

import app.library.db.PlaylistRepository
import dev.android.player.framework.data.model.PlayList
import java.util.concurrent.Callable

/** Reads a value for the add-to-playlist list ([kind] 4: the database id of the picked playlist). */
class FunctionThunk(private val target: Any?, private val kind: Int) : Callable<Any?> {
    override fun call(): Any? {
        val playlist = target as PlayList
        return if (playlist.id == PlayList.SPECIAL_ID_FAVORITE) {
            PlaylistRepository.getPlaylistIdByName(PlayList.FAVORITE_NAME)
        } else {
            playlist.id
        }
    }
}
