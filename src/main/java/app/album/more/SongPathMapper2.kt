/*
 * Rx mapping function from songs to one value per song, chosen by mode. Mode 0 gives each song's
 * path, and any other mode gives its id, in list order.
 */
package app.album.more

import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.functions.Function

class SongPathMapper2(private val mode: Int) : Function<List<Song>, List<Any?>> {

    companion object {
        val PATHS = SongPathMapper2(0)
        val IDS = SongPathMapper2(1)
    }

    override fun apply(songs: List<Song>): List<Any?> {
        return when(mode) {
            // PATHS uses this case. It feeds the add-to-playlist flow, which expects a list of
            // strings.
            0 -> songs.map { it.path }
            else -> songs.map { it.id }
        }
    }
}
