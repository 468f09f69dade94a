/*
 * Runs an action the first time at least a fifth of a target view shows inside a nested scroll
 * view, provided a condition holds. After one success, every later check returns at once. The
 * handler and runnable pair the main looper with a DispatchRunnable of kind 0, which calls
 * checkVisibility.
 */
package app.ui.helpers

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.widget.NestedScrollView
import app.filter.SearchItemFactory
import app.flags.LazyProviderFactory
import kotlin.math.max
import kotlin.math.min

class ViewVisibilityChecker(
    val scrollView: NestedScrollView,
    val targetView: View,
    val condition: SearchItemFactory,
    val action: LazyProviderFactory
) {
    val threshold = 0.2f
    val delay = 50L
    var hasTriggered = false

    val handler = Handler(Looper.getMainLooper())
    val runnable = DispatchRunnable(this, 0)

    fun checkVisibility() {
        if (hasTriggered || !(condition.invoke() as Boolean)) return

        val targetHeight = targetView.height
        if (targetHeight <= 0) return

        val scrollLocation = IntArray(2).apply { scrollView.getLocationOnScreen(this) }
        val targetLocation = IntArray(2).apply { targetView.getLocationOnScreen(this) }

        // Both locations are on-screen coordinates, so their difference is the target's top
        // relative to the scroll view. The visible part is where the target's span overlaps 0 to
        // the scroll view's height.
        val targetTop = targetLocation[1] - scrollLocation[1]
        val scrollBottom = scrollView.height

        val visibleTop = max(0, targetTop)
        val visibleBottom = min(scrollBottom, targetTop + targetHeight)
        val visibleHeight = visibleBottom - visibleTop

        // Example: height 100 with top -90 leaves 10 visible, below the needed 20, so nothing
        // fires; with top -70, 30 is visible and the action fires once.
        if (visibleHeight > 0 && visibleHeight.toFloat() >= targetHeight * threshold) {
            hasTriggered = true
            action.invoke()
        }
    }
}
