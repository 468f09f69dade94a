/*
 * Casts the target to Song and the value to Int, storing it as track without the modulo that the
 * direct cursor path applies.
 */
package app.media.query2

import dev.android.player.framework.data.model.Song

class SongTrackSetter : Function2<Any?, Any?, Any?> {
    override fun invoke(target: Any?, value: Any?): Any {
        val song = target as Song
        song.track = value as Int
        return Unit
    }
}
