/*
 * A two-argument callback whose constructor kind picks the work. Kind 0 only casts a Boolean and a
 * PlayerEngine. Kind 1 sets an Album's name from a String. Any other kind stores a Long into a
 * Song's genreId. Each branch casts first, so a mismatched argument throws ClassCastException, and
 * each returns Unit.
 */
package app.player.multi

import androidx.appcompat.app.player.core.inner.PlayerEngine
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Song

class FieldSetter(
    val kind: Int,
) : Function2<Any, Any, Any> {

    override fun invoke(p1: Any, p2: Any): Any {
        when (kind) {
            0 -> {
                (p1 as Boolean)
                (p2 as PlayerEngine)
                return Unit
            }

            1 -> {
                val album = p1 as Album
                val name = p2 as String
                album.name = name
                return Unit
            }

            else -> {
                val song = p1 as Song
                val value = p2 as Long
                song.genreId = value
                return Unit
            }

        }
    }

}
