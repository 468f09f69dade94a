package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

object ItemDecorations {
    /**
     * Even spacing around the items of a list: [horizontal] at the sides when [includeEdge],
     * [vertical] below each item, and above the first when [includeTop].
     */
    class Spacing(
        val horizontal: Int,
        val vertical: Int,
        val includeEdge: Boolean,
        val includeTop: Boolean
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (includeEdge) {
                outRect.left = horizontal
                outRect.right = horizontal
            }
            if (position == 0 && includeTop) outRect.top = vertical
            outRect.bottom = vertical
        }
    }
}
