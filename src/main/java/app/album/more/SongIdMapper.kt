/*
 * Maps songs to their ids in the same order, with one shared instance serving the Rx pipelines.
 */
package app.album.more

import dev.android.player.framework.data.model.Song
import app.functional.Transformer

class SongIdMapper : Transformer<List<Song>, List<Long>> {

    override fun apply(upstream: List<Song>): List<Long> {
        return upstream.map { it.id }
    }

    companion object {

        val instance = SongIdMapper()
    }
}
