package app.mapping

import dev.android.player.framework.data.model.Artist
import java.util.function.Function

/** The value a stored row hands to the merge; [kind] 3: an artist's cover. */
class EntryValue(private val kind: Int) : Function<Any?, Any?> {
    override fun apply(value: Any?): Any? = (value as Artist).cover
}
