package app.coroutine

import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Song

// id selects the behaviour: 1 sets the album's artist name, anything else sets the song's title
class CollectionCapacity(val id: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(target: Any?, value: Any?): Any = when (id) {
        1 -> {
            val album = target as Album
            album.artistName = value as String?
            Unit
        }
        else -> {
            val song = target as Song
            song.title = value as String?
            Unit
        }
    }
}
