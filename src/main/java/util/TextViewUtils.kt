package util

import android.widget.TextView

object TextViewUtils {
    /** Sets the gap, in pixels, between the text and its compound drawables. */
    @JvmStatic
    fun setDrawablePadding(view: TextView, padding: Int) {
        view.compoundDrawablePadding = padding
    }
}
