package imaging

import android.content.Context
import android.util.TypedValue

/** Reads color attributes of a context's theme. */
object ColorAttrs {
    /** The color the theme of [context] gives [attr], 0 when it gives none. */
    @JvmStatic
    fun resolveColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return 0
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }
}
