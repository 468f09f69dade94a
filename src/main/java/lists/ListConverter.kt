package lists

import dev.android.player.framework.data.model.Song

/** The ids of the given songs, for the player's queue. */
object ListConverter {
    @JvmStatic
    fun convert(songs: MutableList<Song?>): LongArray = songs.filterNotNull().map { it.id }.toLongArray()
}
