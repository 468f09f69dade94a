/*
 * Turns songs into paths when mode is 0 and into ids for any other mode. toPaths and toIds are the
 * two preset instances.
 */
package app.album.more

import dev.android.player.framework.data.model.Song
import app.functional.Transformer

class SongMapper(val mode: Int) : Transformer<List<Song>, List<Any>> {

    override fun apply(upstream: List<Song>): List<Any> {
        return when (mode) {
            0 -> upstream.map { it.path }
            else -> upstream.map { it.id }
        }
    }

    companion object {
        val toPaths = SongMapper(0)

        val toIds = SongMapper(1)
    }
}
