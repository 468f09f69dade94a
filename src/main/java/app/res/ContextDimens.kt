package app.res

import android.content.Context

/** The dimension [resId] in whole pixels. */
fun Context.getDimenPx(resId: Int): Int = resources.getDimensionPixelSize(resId)

/** The dimension [resId] of [context] in whole pixels. */
@JvmName("dimenPxOf")
fun getDimenPx(context: Context, resId: Int): Int = context.resources.getDimensionPixelSize(resId)
