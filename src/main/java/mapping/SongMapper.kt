package mapping

import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.functions.Function

/** One song to one of its values, by [kind]: 4 its path. */
class SongMapper(@JvmField val kind: Int) : Function<Any, Any> {
    override fun apply(song: Any): Any = when (kind) {
        else -> (song as Song).path
    }
}
