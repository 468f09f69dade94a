/*
 * Once the observed view is laid out, pads the target's top by the status bar height and keeps its
 * other padding.
 */
package layout

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import statusbar.StatusBarUtils

/** After the first layout pass of [observed], moves [target]'s content below the status bar. */
class GlobalLayoutListener(private val observed: View, private val target: View) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed first so that the padding is applied once, not on each later layout pass.
        observed.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Root insets are null while the view is not attached, so the helper's height is used
        // instead.
        val top = ViewCompat.getRootWindowInsets(target)?.getInsets(WindowInsetsCompat.Type.statusBars())?.top
            ?: StatusBarUtils.getStatusBarHeight(target.context)
        target.setPadding(target.paddingLeft, top, target.paddingRight, target.paddingBottom)
    }
}
