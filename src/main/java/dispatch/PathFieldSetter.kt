package dispatch

import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Song

// id selects the behaviour: 3 sets the album's cover, anything else sets the song's path
class PathFieldSetter(val id: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(target: Any?, value: Any?): Any = when (id) {
        3 -> {
            val album = target as Album
            album.cover = value as String?
            Unit
        }
        else -> {
            val song = target as Song
            song.path = value as String?
            Unit
        }
    }
}
