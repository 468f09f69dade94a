package app.coroutine

import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Song

// id selects the behaviour: 4 sets the artist's id, anything else sets the song's album id
class IdFieldSetter(val id: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(target: Any?, value: Any?): Any = when (id) {
        4 -> {
            val artist = target as Artist
            artist.id = value as Long
            Unit
        }
        else -> {
            val song = target as Song
            song.albumId = value as Long
            Unit
        }
    }
}
