/*
 * Stores a Long value as a Genre's id; either cast fails with ClassCastException on another type.
 */
package app.media.query2

import dev.android.player.framework.data.model.Genre

class GenreIdSetter : Function2<Any?, Any?, Any?> {
    override fun invoke(target: Any?, value: Any?): Any {
        val genre = target as Genre
        genre.id = value as Long
        return Unit
    }
}
