package app.helpers

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/** Keeps a dialog's action button above the navigation bar: its bottom margin grows by the bar's height. */
class ActionButtonCallback(@JvmField val dialog: Fragment) : OnApplyWindowInsetsListener {
    private var baseMargin = -1

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return insets
        if (baseMargin < 0) baseMargin = params.bottomMargin
        params.bottomMargin = baseMargin + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        view.layoutParams = params
        return insets
    }
}
