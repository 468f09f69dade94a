package app.dimens

import android.view.View

/** The dimension [resId] in whole pixels, read with [view]'s resources. */
fun getViewDimenPx(resId: Int, view: View): Int = view.resources.getDimensionPixelSize(resId)
