/*
 * Maps each song to its path, keeping list order; empty input gives an empty list.
 */
package app.album.more

import app.functional.Transformer
import dev.android.player.framework.data.model.Song

internal object SongPathMapper : Transformer<List<Song>,List<String>> {
    override fun apply(value: List<Song>): List<String> {
        return value.map { it.path }
    }
}
