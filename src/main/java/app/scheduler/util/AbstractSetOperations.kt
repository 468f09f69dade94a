package app.scheduler.util

import app.media.query2.CursorColumn
import app.media.query2.LongColumnBinder
import app.media.query2.StringColumnBinder

/**
 * Builds the cursor columns of the MediaStore projections: each reads its value from the
 * cursor and hands it with the model to the setter.
 */
object AbstractSetOperations {

    @JvmStatic
    fun <M> longColumn(name: String, setter: Function2<Any?, Any?, Any?>): CursorColumn<M> =
        CursorColumn(name, LongColumnBinder(name, setter))

    @JvmStatic
    fun <M> stringColumn(name: String, setter: Function2<Any?, Any?, Any?>): CursorColumn<M> =
        CursorColumn(name, StringColumnBinder(name, setter))
}
