package newsong

import dev.android.player.framework.data.model.Song
import java.util.function.Predicate

/** A song predicate; [kind] 0 asks the [NewSongFilter] in [target]. */
class FilterPredicate(private val target: Any, private val kind: Int) : Predicate<Song> {

    override fun test(song: Song): Boolean = when (kind) {
        0 -> (target as NewSongFilter).invoke(song)
        else -> true
    }
}
