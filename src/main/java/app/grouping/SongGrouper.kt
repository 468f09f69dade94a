package app.grouping

import dev.android.player.framework.data.model.Song
import java.util.function.Function

/** The key that songs are grouped by in a stream; kind 3 groups them by album. */
class SongGrouper(@JvmField val kind: Int) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? = (input as Song).albumId
}
