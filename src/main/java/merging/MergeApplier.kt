package merging

import dev.android.player.framework.data.model.Album
import java.util.function.Consumer

/** Gives each album the cover stored for its id, when there is one. */
class MergeApplier(private val coverById: Map<*, *>) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val album = value as Album
        val cover = coverById[album.id] as String?
        if (cover != null) album.cover = cover
    }
}
