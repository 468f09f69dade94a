package app.setters

import dev.android.player.framework.data.model.Song

// Sets the song's id read from the cursor
class SongIdSetter(val id: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(target: Any?, value: Any?): Any {
        val song = target as Song
        song.id = value as Long
        return Unit
    }
}
