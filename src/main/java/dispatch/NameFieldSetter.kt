package dispatch

import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Song

// id selects the behaviour: 1 sets the artist's name, anything else sets the song's album name
class NameFieldSetter(val id: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(target: Any?, value: Any?): Any = when (id) {
        1 -> {
            val artist = target as Artist
            artist.name = value as String?
            Unit
        }
        else -> {
            val song = target as Song
            song.albumName = value as String?
            Unit
        }
    }
}
