package res

import android.content.Context

/** Resource look-ups by id. */
object ResourceUtils {
    fun getDimension(context: Context, id: Int): Float = context.resources.getDimension(id)
}
