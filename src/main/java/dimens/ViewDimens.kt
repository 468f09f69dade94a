package dimens

import android.view.View

/** The dimension [resId] in pixels, read with [view]'s resources. */
fun getViewDimen(resId: Int, view: View): Float = view.resources.getDimension(resId)
