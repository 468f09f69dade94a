/*
 * Rx mapping function from songs to their ids, used through the ID_LIST and ID_LIST_CHECKED
 * instances. Mode 0 and every other mode both return the ids in list order.
 */
package app.album.more

import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.functions.Function

class SongIdMapper4(private val mode: Int) : Function<List<Song>, List<Any>> {

    companion object {
        val ID_LIST = SongIdMapper4(0)
        val ID_LIST_CHECKED = SongIdMapper4(1)
    }

    override fun apply(songs: List<Song>): List<Any> {
        return when(mode) {
            0 -> songs.map { it.id }
            else -> songs.map { it.id }
        }
    }
}
