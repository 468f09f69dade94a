/*
 * Casts the target to Song and the value to Long, storing it as the date added.
 */
package app.media.query2

import dev.android.player.framework.data.model.Song

class SongDateAddedSetter : Function2<Any?, Any?, Any?> {
    override fun invoke(target: Any?, value: Any?): Any {
        val song = target as Song
        song.dateAdded = value as Long
        return Unit
    }
}
