package theme

import android.content.Context
import android.util.TypedValue

/** The color that theme attribute [attr] names in this context's theme (0 when the theme lacks it). */
fun Context.resolveColor(attr: Int): Int {
    val typedValue = TypedValue()
    if (!theme.resolveAttribute(attr, typedValue, true)) return 0
    return if (typedValue.resourceId != 0) getColor(typedValue.resourceId) else typedValue.data
}

fun getAttrColor(context: Context, attr: Int): Int = context.resolveColor(attr)
