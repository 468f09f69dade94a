/*
 * Reads a dimension resource by id, converted to whole pixels.
 */
package res

import android.content.Context

object Menus {
    @JvmStatic
    fun getDimen(context: Context, id: Int): Int = context.resources.getDimensionPixelSize(id)
}
