package music.library

import dev.android.player.framework.data.model.Song
import java.util.function.Predicate

/** Keeps the album groups (album id to its songs) of which some song has been played; kind 0. */
class DownloadCache(@JvmField val kind: Int) : Predicate<Any?> {
    override fun test(entry: Any?): Boolean =
        ((entry as Map.Entry<*, *>).value as List<*>).any { (it as Song).recent > 0 }
}
