package query

import dev.android.player.framework.data.model.Song
import java.io.File
import java.util.function.Predicate

/** Keeps the songs that are not in one of the listed folders; [kind] 2 is the only one. */
class SetFilter(private val folders: Set<*>, private val kind: Int) : Predicate<Any?> {
    override fun test(value: Any?): Boolean = !folders.contains(File((value as Song).path).parent)
}
