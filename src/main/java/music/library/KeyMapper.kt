package music.library

import dev.android.player.framework.data.model.Song
import java.util.function.Function

/** Maps a song to the key it is listed under: kind 0 its path, else its id. */
class KeyMapper(private val kind: Int) : Function<Any?, Any?> {
    override fun apply(t: Any?): Any? {
        val song = t as Song
        return if (kind == 0) song.path else song.id
    }
}
