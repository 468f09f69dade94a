package music.library

import dev.android.player.framework.data.model.Artist
import java.util.function.Function

/** Stream mapping steps of the artist list; [kind] selects the step. */
class CollectionHelpers(@JvmField val kind: Int) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        return when (kind) {
            // An artist to its cover, the value of the artist cover map.
            2 -> (input as Artist).cover
            else -> throw IllegalArgumentException("CollectionHelpers kind $kind")
        }
    }
}
