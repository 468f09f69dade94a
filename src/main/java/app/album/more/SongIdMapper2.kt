/*
 * Maps each song to its id, keeping list order; empty input gives an empty list.
 */
package app.album.more

import app.functional.Transformer
import dev.android.player.framework.data.model.Song

internal object SongIdMapper2 : Transformer<List<Song>,List<Long>> {
    override fun apply(value: List<Song>):List<Long> {
        return value.map { it.id }
    }
}
