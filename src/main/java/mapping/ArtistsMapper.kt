package mapping

import dev.android.player.framework.data.model.Artist
import io.reactivex.rxjava3.functions.Function

/** The artists to recommend, in random order. */
class ArtistsMapper(private val kind: Int) : Function<List<Artist>, List<Artist>> {
    override fun apply(artists: List<Artist>): List<Artist> = artists.shuffled()
}
