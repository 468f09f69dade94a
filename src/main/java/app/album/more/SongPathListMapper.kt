/*
 * Maps songs to their paths or their ids, chosen by kind: 0 and 1 (PATHS, PATHS_ALT) yield paths,
 * and any other kind, such as 2 for IDS, yields ids; results keep the input order in a List<Any>.
 */
package app.album.more

import app.functional.Transformer
import dev.android.player.framework.data.model.Song

class SongPathListMapper(val kind: Int) : Transformer<List<Song>, List<Any>> {

    override fun apply(value: List<Song>): List<Any> {
        when(kind) {
            0 -> {
                return value.map{ it.path }
            }
            1 -> {
                return value.map{ it.path }
            }
            else -> return value.map{ it.id }
        }
    }

    companion object {
        @JvmField
        val PATHS = SongPathListMapper(0)

        @JvmField
        val PATHS_ALT = SongPathListMapper(1)

        @JvmField
        val IDS = SongPathListMapper(2)
    }
}
