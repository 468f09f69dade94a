package app.stream

import dev.android.player.framework.data.model.Artist
import java.util.function.Consumer

/** Gives each artist the cover stored for its id, when there is one. */
class EntryUpdater(private val coverById: Map<*, *>) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val artist = value as Artist
        val cover = coverById[artist.id] as String?
        if (cover != null) artist.cover = cover
    }
}
