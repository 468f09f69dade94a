/*
 * Reads a String, possibly null, from the named column, throwing when the column is absent, and
 * hands it with the target to the setter.
 */
package app.media.query2

import android.database.Cursor

class StringColumnBinder(val columnName: String, val setter: Function2<Any?, Any?, Any?>) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(
        target: Any?,
        cursor: Any?
    ): Any? {
        val value = (cursor as Cursor).getString(cursor.getColumnIndexOrThrow(columnName))
        setter.invoke(target, value)
        return Unit
    }
}
