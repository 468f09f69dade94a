/*
 * Reads the status-bar height on the coordinator's first global layout. It then pushes the toolbar
 * down by that height and makes the collapsing toolbar taller by the same amount.
 */
package app.ui.special

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import java.util.WeakHashMap
import statusbar.StatusBarUtils

/**
 * Moves the toolbar below the status bar once the first layout pass is done.
 */
class ToolbarInsetsListener(
    private val coordinatorLayout: CoordinatorLayout,
    private val fragment: BaseDetailFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    
    override fun onGlobalLayout() {
        val observer = coordinatorLayout.viewTreeObserver
        // Removing itself first makes this run once, even though the margin and height changes
        // below trigger further layouts.
        observer.removeOnGlobalLayoutListener(this)
        
        val fragmentBinding = fragment.binding!!
        
        val statusBars = WindowInsetsCompat.Type.statusBars()
        val insets = ViewCompat.getRootWindowInsets(fragmentBinding.toolbar)
        // From API 30 the height comes from the root window insets, or 0 if none are available
        // yet; older versions ask StatusBarUtils.
        val barHeight: Int = if (Build.VERSION.SDK_INT >= 30) {
            insets?.getInsets(statusBars)?.top ?: 0
        } else {
            StatusBarUtils.getStatusBarHeight(fragment.context)
        }
        
        val toolbarParams = fragmentBinding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
        toolbarParams.topMargin = barHeight
        fragmentBinding.toolbar.layoutParams = toolbarParams
        
        val collapsingParams = fragmentBinding.collapsingToolbar.layoutParams as LinearLayout.LayoutParams
        // The height is d_2.r(170) plus the bar height, so a 72-pixel status bar makes the header
        // 72 pixels taller than d_2.r(170).
        collapsingParams.height = com.google.android.play.core.appupdate.d_2.r(170) + barHeight
        fragmentBinding.collapsingToolbar.layoutParams = collapsingParams
    }
}
