package library

import dev.android.player.framework.data.model.Song
import java.util.function.Consumer

/**
 * Kind 0: gives a library song the play history of the record that [target] (a map by song path)
 * holds for it: when it was last played and how often.
 */
class ItemConsumer(@JvmField val kind: Int, @JvmField val target: Any?) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            else -> {
                val song = value as Song
                val record = (target as Map<*, *>)[song.path] as? Song ?: return
                song.recent = record.recent
                song.count = record.count
            }
        }
    }
}
