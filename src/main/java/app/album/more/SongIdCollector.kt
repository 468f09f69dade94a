/*
 * Maps songs to their ids in order; both branches of apply are identical, so IDS and IDS_ALT give
 * equal results, and empty input gives an empty list.
 */
package app.album.more

import app.functional.Transformer
import dev.android.player.framework.data.model.Song

class SongIdCollector(val kind: Int) : Transformer<List<Song>, List<Long>> {

    override fun apply(value: List<Song>): List<Long> {
        when(kind) {
            0 -> {
                return value.map { it.id }
            }
            else -> return value.map { it.id }
        }
    }

    companion object {
        @JvmField
        val IDS = SongIdCollector(0)

        @JvmField
        val IDS_ALT = SongIdCollector(1)
    }
}
