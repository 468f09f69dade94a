package app.ads

import android.content.Context
import android.content.Intent
import app.library.db.PlaylistRepository
import app.schedulers.AppSchedulers
import dev.android.player.framework.data.model.PlayList
import io.reactivex.rxjava3.functions.Consumer

/**
 * The favourite button of a widget or the notification: told whether the song at [path] is a
 * favourite now, it takes the song out of the favourites or puts it in, off the main thread.
 */
class CallbackAdapter(
    private val path: String?,
    private val intent: Intent,
    private val context: Context
) : Consumer<Any> {
    override fun accept(value: Any) {
        val songPath = path ?: return
        val isFavourite = value as? Boolean ?: return
        AppSchedulers.background().scheduleDirect {
            val playlistId = PlaylistRepository.getPlaylistIdByName(PlayList.FAVORITE_NAME)
            if (isFavourite) {
                PlaylistRepository.removeSongs(playlistId, arrayListOf<String?>(songPath))
            } else {
                PlaylistRepository.addSongs(playlistId, mutableListOf(songPath))
            }
        }
    }
}
