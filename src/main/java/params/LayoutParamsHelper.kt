package params

import android.view.View
import android.view.ViewGroup

/** Reads the layout params of a view that an insets listener is about to shift; null when it has none. */
object LayoutParamsHelper {
    @JvmStatic
    fun layoutParamsFor(first: String, second: String, insets: Any?, view: View): ViewGroup.LayoutParams? = view.layoutParams
}
