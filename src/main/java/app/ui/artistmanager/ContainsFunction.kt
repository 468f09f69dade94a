package app.ui.artistmanager

import dev.android.player.framework.data.model.Song

/** Tests whether an item is in [items]; [kind] 2 tests a song by its path. */
class ContainsFunction(private val items: Collection<*>, private val kind: Int) : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = when (kind) {
        2 -> (item as Song).path in items
        else -> item in items
    }
}
