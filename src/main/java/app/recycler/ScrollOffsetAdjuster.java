/*
 * Scrolls a list so the item at position ends with its bottom offset pixels above the list's
 * bottom edge; nothing happens when that item is not among the laid-out children.
 */
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollOffsetAdjuster implements Runnable {
    public final LinearLayoutManager layoutManager;
    public final int position;
    public final RecyclerView recyclerView;
    public final int offset;

    public ScrollOffsetAdjuster(int position, int offset, LinearLayoutManager linearLayoutManager, RecyclerView recyclerView) {
        this.position = position;
        this.layoutManager = linearLayoutManager;
        this.recyclerView = recyclerView;
        this.offset = offset;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int findFirstVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition();
        // Child index counts from the first visible item, so positions outside the current
        // children fail the range checks below.
        int childIndex = this.position - findFirstVisibleItemPosition;
        if (childIndex >= 0) {
            RecyclerView recyclerView = this.recyclerView;
            if (childIndex < recyclerView.getChildCount()) {
                View childAt = recyclerView.getChildAt(childIndex);
                if (childAt != null) {
                    // Align the item's bottom with the list height minus the offset
                    int delta = childAt.getBottom() - (recyclerView.getHeight() - this.offset);
                    // Height 1000, offset 100 and bottom 950 give 950 - 900 = 50, a downward
                    // scroll of 50 px; a zero delta skips the call.
                    if (delta != 0) {
                        recyclerView.scrollBy(0, delta);
                    }
                }
            }
        }
    }
}
