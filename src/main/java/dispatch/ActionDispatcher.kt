package dispatch

import app.manager.songs.SongsManagerFragment
import musicplayer.musicapp.playmusic.mp3player.business.delete.DeleteSongCompat

/** Handles a delete's result for [target]; kind 9: the deleted songs leave the songs manager's list. */
class ActionDispatcher(private val target: Any, private val kind: Int) : (Any?) -> Any? {

    /** The binding of the view a view-holder action runs on (see images.UiActionRunnable). */
    class Binding

    override fun invoke(result: Any?): Any? {
        val fragment = target as SongsManagerFragment
        if (result is DeleteSongCompat.DeleteResult.Success) {
            val deleted = result.deletedPaths.toSet()
            val removed = fragment.songAdapter.items.filter { it.path in deleted }
            if (removed.isNotEmpty()) {
                fragment.songAdapter.removeItems(removed)
                fragment.songAdapter.removeItems2(removed)
            }
        }
        return Unit
    }
}
