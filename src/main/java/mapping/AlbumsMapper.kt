package mapping

import dev.android.player.framework.data.model.Album
import io.reactivex.rxjava3.functions.Function

/** The albums to recommend, in random order. */
class AlbumsMapper(private val kind: Int) : Function<List<Album>, List<Album>> {
    override fun apply(albums: List<Album>): List<Album> = albums.shuffled()
}
