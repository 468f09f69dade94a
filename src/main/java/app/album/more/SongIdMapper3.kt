/*
 * Maps each song to its id in order; kind is stored but apply does not read it, so IDS, IDS_ALT
 * and IDS_THIRD all give the same result.
 */
package app.album.more

import app.functional.Transformer
import dev.android.player.framework.data.model.Song

class SongIdMapper3(val kind: Int) : Transformer<List<Song>, List<Long>> {

    override fun apply(value: List<Song>): List<Long> = value.map{ it.id }

    companion object {
        @JvmField
        val IDS = SongIdMapper3(0)

        @JvmField
        val IDS_ALT = SongIdMapper3(1)

        @JvmField
        val IDS_THIRD = SongIdMapper3(2)
    }
}
