package merging

import dev.android.player.framework.data.model.Genre
import java.util.function.Consumer

/** Gives each genre the cover stored for its id, when there is one. */
class EntryApplier(private val coverById: Map<*, *>) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val genre = value as Genre
        val cover = coverById[genre.id] as String?
        if (cover != null) genre.cover = cover
    }
}
