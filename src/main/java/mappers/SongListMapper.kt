package mappers

import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.functions.Function

/** Maps a list of songs; [kind] 19 copies it into a new list (as AbstractSetOperations' kind 19 does). */
class SongListMapper(private val kind: Int) : Function<List<Song>, List<Song>> {

    override fun apply(songs: List<Song>): List<Song> = when (kind) {
        19 -> ArrayList(songs)
        else -> songs
    }
}
