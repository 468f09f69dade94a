package emptystate

import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.fileutil.ShimmerPlaceholder

/**
 * Once [recyclerView] is laid out, puts [emptyView] over [target] at [verticalBias] of its height
 * (the list and its empty view share one layout from then on).
 */
class EmptyViewLayoutListener(
    private val recyclerView: RecyclerView,
    private val verticalBias: Float,
    private val target: RecyclerView,
    private val emptyView: View?
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        params.verticalBias = verticalBias
        ShimmerPlaceholder.wrapViewsWithLayout(target, emptyView, null, params)
    }
}
