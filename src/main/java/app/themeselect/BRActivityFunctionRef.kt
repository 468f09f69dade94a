package app.themeselect

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import f0.Y_2
import f0.s_2

/** Keeps the theme editor's top action below the status bar: its top margin is the bar's height. */
class BRActivityFunctionRef : s_2 {
    override fun i(view: View, insets: Y_2): Y_2 {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return insets
        params.topMargin = insets.insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        view.layoutParams = params
        return insets
    }
}
