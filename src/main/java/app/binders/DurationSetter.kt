package app.binders

import dev.android.player.framework.data.model.Song

// Sets the song's duration (in milliseconds) read from the cursor
class DurationSetter(val id: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(target: Any?, value: Any?): Any {
        val song = target as Song
        song.duration = value as Int
        return Unit
    }
}
