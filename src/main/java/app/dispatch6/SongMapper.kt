package app.dispatch6

import dev.android.player.framework.data.model.Song

/** Maps a stream element to the [Song] it is. */
class SongMapper(@JvmField val kind: Int) : (Any?) -> Song {
    override fun invoke(item: Any?): Song = item as Song
}
