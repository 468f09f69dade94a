/*
 * Shows an item and then aligns it by bottom offset in two steps: a position outside the visible
 * range is first brought in by scrollToPosition, and ScrollOffsetAdjuster is then posted to finish
 * the alignment.
 */
package app.recycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToPositionRunnable implements Runnable {
    public final LinearLayoutManager layoutManager;
    public final int position;
    public final RecyclerView recyclerView;
    public final int offset;

    public ScrollToPositionRunnable(int position, int offset, LinearLayoutManager linearLayoutManager, RecyclerView recyclerView) {
        this.layoutManager = linearLayoutManager;
        this.position = position;
        this.recyclerView = recyclerView;
        this.offset = offset;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        int position = this.position;
        RecyclerView recyclerView = this.recyclerView;
        if (position < findFirstVisibleItemPosition || position > findLastVisibleItemPosition) {
            recyclerView.scrollToPosition(position);
        }
        // Posting defers the alignment until after the layout that scrollToPosition requests, when
        // the item's view exists; run directly it could find no child to align.
        recyclerView.post(new ScrollOffsetAdjuster(position, this.offset, linearLayoutManager, recyclerView));
    }
}
