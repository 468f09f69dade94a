package app.media.query2

import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Song

// id selects the behaviour: 0 sets the album id, anything else sets the song's mime type
class MediaFieldSetter(val id: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Each branch casts target to its own type, so a target that doesn't match the id throws.
     */
    override fun invoke(target: Any?, value: Any?): Any = when (id) {
        0 -> {
            val album = target as Album
            // value must be a non-null Long; an Int or null throws at the cast.
            album.id = value as Long
            Unit
        }
        else -> {
            val song = target as Song
            song.mimeType = value as String?
            Unit
        }
    }
}
