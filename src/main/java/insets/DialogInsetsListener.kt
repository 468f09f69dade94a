/*
 * Adds the navigation bar's bottom inset to the view's bottom margin each time insets arrive,
 * counted from the margin the view had at the first pass.
 */
package insets

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment

/** Keeps a dialog's bottom button above the navigation bar. */
class DialogInsetsListener(private val dialog: DialogFragment) : OnApplyWindowInsetsListener {
    private var baseMargin = -1

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return insets
        // The first margin is kept once (-1 means not yet read), so repeated passes do not add up.
        // A view without margin params is left alone.
        if (baseMargin < 0) baseMargin = params.bottomMargin
        params.bottomMargin = baseMargin + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        view.layoutParams = params
        return insets
    }
}
