package emptystate

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.fileutil.ShimmerPlaceholder

object EmptyViewPlacer {
    /** Shows [emptyView] instead of [recyclerView] while its adapter is empty; [loadingView] until the first data. */
    @JvmStatic
    fun updatePosition(recyclerView: RecyclerView, emptyView: View?, loadingView: View?) {
        ShimmerPlaceholder.bindEmptyState(recyclerView, emptyView, loadingView)
    }
}
