package app.ui.special

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import f0.I_2
import f0.P_2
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
        observer.removeOnGlobalLayoutListener(this)
        
        val fragmentBinding = fragment.binding!!
        
        val viewAnimators: WeakHashMap<View, P_2> = I_2.a
        val insets = I_2.e_2.a(fragmentBinding.toolbar)
        val barHeight: Int = if (Build.VERSION.SDK_INT >= 30) {
            insets?.a?.f(1)?.b ?: 0
        } else {
            StatusBarUtils.getStatusBarHeight(fragment.context)
        }
        
        val toolbarParams = fragmentBinding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
        toolbarParams.topMargin = barHeight
        fragmentBinding.toolbar.layoutParams = toolbarParams
        
        val collapsingParams = fragmentBinding.collapsingToolbar.layoutParams as LinearLayout.LayoutParams
        collapsingParams.height = com.google.android.play.core.appupdate.d_2.r(170) + barHeight
        fragmentBinding.collapsingToolbar.layoutParams = collapsingParams
    }
}
