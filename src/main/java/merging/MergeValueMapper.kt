package merging

import dev.android.player.framework.data.model.Album
import java.util.function.Function

/** The value a stored row hands to the merge; [kind] 0: an album's cover. */
class MergeValueMapper(private val kind: Int) : Function<Any?, Any?> {
    override fun apply(value: Any?): Any? = (value as Album).cover
}
