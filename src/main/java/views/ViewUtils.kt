package views

import android.view.View

object ViewUtils {
    /** The dimension [id] in whole pixels, from the resources of [view]. */
    @JvmStatic
    fun getViewDimenPx(id: Int, view: View): Int = view.resources.getDimensionPixelSize(id)
}
