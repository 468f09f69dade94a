package common

import android.view.View
import android.view.ViewGroup

object ExtensionsKt {
    /** Moves [view] down by [top] pixels (its top margin). */
    @JvmStatic
    fun setMargins(view: View, top: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin = top
        view.layoutParams = params
    }
}
