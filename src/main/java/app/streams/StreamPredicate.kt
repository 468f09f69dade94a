package app.streams

import dev.android.player.framework.data.model.Directory
import java.util.function.Predicate

/** Stream filters of the library lists; [kind] 1 keeps the folders that hold songs. */
class StreamPredicate(private val kind: Int) : Predicate<Any?> {
    override fun test(value: Any?): Boolean = (value as Directory).songCount > 0
}
