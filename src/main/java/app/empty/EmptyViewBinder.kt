package app.empty

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.fileutil.ShimmerPlaceholder

/** Shows [emptyView] in place of a list while its adapter has nothing to show. */
object EmptyViewBinder {
    @JvmStatic
    fun setEmptyView(recyclerView: RecyclerView, emptyView: View) {
        ShimmerPlaceholder.attachListOverlay(recyclerView, emptyView)
    }
}
