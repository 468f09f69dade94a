package dimenutils

import android.content.Context

/** The dimension [resId] of this context's resources, in pixels. */
fun Context.getDimen(resId: Int): Float = resources.getDimension(resId)
