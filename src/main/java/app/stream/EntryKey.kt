package app.stream

import dev.android.player.framework.data.model.Artist
import java.util.function.Function

/** The key a stored row is merged under; [kind] 1: an artist's id. */
class EntryKey(private val kind: Int) : Function<Any?, Any?> {
    override fun apply(value: Any?): Any? = (value as Artist).id
}
