package Gd

import dev.android.player.framework.data.model.Directory

/** Maps a folder of the scan screen's list to its path. */
class ItemMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = (item as Directory).path
}
