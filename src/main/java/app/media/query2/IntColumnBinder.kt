/*
 * Reads an Int from the named column, throwing if that column is absent, and passes it with the
 * target to the wrapped setter.
 */
package app.media.query2

import android.database.Cursor

class IntColumnBinder(val columnName: String, val setter: Function2<Any?, Any?, Any?>) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(
        target: Any?,
        cursor: Any?
    ): Any? {
        val value = (cursor as Cursor).getInt(cursor.getColumnIndexOrThrow(columnName))
        setter.invoke(target, value)
        return Unit
    }
}
