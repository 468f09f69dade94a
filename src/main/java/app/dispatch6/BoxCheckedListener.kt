package app.dispatch6

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** Keeps a toolbar below the status bar: its top margin is the status bar's height. */
class BoxCheckedListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = top
        view.layoutParams = params
        return WindowInsetsCompat.CONSUMED
    }
}
