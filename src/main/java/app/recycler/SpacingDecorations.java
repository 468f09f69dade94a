/*
 * Adds even spacing between RecyclerView items through an item decoration whose offsets depend on
 * the layout manager. For grids each side's share is spread across columns and rows so
 * neighbouring cells sum to about the full spacing and outer edges get none; for linear lists each
 * item gets half the spacing per side, with the first and last items' outer sides controlled by
 * includeStart and includeEnd. Right-to-left layouts swap left and right.
 */
package app.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecorations {
    public static void addSpacing(int spacing, RecyclerView recyclerView) {
        // Uses the same value on both axes and leaves the outer edges of linear lists unspaced.
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacing, spacing, false, false));
    }

    public static final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        public final int horizontalSpacing;
        public final boolean includeEnd;
        public final boolean includeStart;
        public final int verticalSpacing;

        public SpacingItemDecoration(int horizontalSpacing, int verticalSpacing, boolean includeStart, boolean includeEnd) {
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
            this.includeStart = includeStart;
            this.includeEnd = includeEnd;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
        public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            super.getItemOffsets(rect, view, recyclerView, state);
            int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
            boolean isRtl = recyclerView.getLayoutDirection() == 1;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int itemCount = state.getItemCount();
            boolean isGrid = layoutManager instanceof GridLayoutManager;
            int vertical = this.verticalSpacing;
            int horizontal = this.horizontalSpacing;
            if (isGrid) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                int spanCount = gridLayoutManager.getSpanCount();
                // Number of lines rounded up: 7 items over 3 spans make 3 lines.
                int remainder = itemCount % spanCount;
                int lineCount = itemCount / spanCount;
                if (remainder != 0) {
                    lineCount++;
                }
                int column;
                int row;
                if (gridLayoutManager.getOrientation() == 1) {
                    // Orientation 1 is vertical: spans run across as columns and lines run down as
                    // rows.
                    column = childAdapterPosition % spanCount;
                    row = childAdapterPosition / spanCount;
                } else {
                    column = childAdapterPosition / spanCount;
                    row = childAdapterPosition % spanCount;
                    // In a horizontal grid the lines are the columns and the spans are the rows
                    int swap = spanCount;
                    spanCount = lineCount;
                    lineCount = swap;
                }
                float columns = spanCount;
                // Start takes column × h / n and end the rest after (column + 1) × h / n: with h
                // 30 and 3 columns, columns get 0|20, 10|10 and 20|0, so each inner gap is 20 + 10
                // = 30 and the outer edges are 0.
                int start = (int) (column * horizontal * 1.0f / columns);
                int end = (int) (horizontal - (column + 1) * horizontal * 1.0f / columns);
                if (isRtl) {
                    rect.right = start;
                    rect.left = end;
                } else {
                    rect.left = start;
                    rect.right = end;
                }
                float rows = lineCount;
                // Rows use the same split over the line count; the grid path ignores includeStart
                // and includeEnd.
                rect.top = (int) (row * vertical * 1.0f / rows);
                rect.bottom = (int) (vertical - (row + 1) * vertical * 1.0f / rows);
                return;
            }
            // Layout managers that are neither grid nor linear get no offsets.
            if (layoutManager instanceof LinearLayoutManager) {
                // A non-zero orientation is vertical, spaced top and bottom.
                if (((LinearLayoutManager) layoutManager).getOrientation() != 0) {
                    // Half the spacing per side makes each gap whole, but odd values truncate: 15
                    // gives 7 + 7 = 14.
                    if (childAdapterPosition == 0 && !this.includeStart) {
                        rect.bottom = vertical / 2;
                        return;
                    } else if (childAdapterPosition != itemCount - 1 || this.includeEnd) {
                        rect.top = vertical / 2;
                        rect.bottom = vertical / 2;
                        return;
                    } else {
                        rect.top = vertical / 2;
                        return;
                    }
                }
                // Horizontal lists put the first item's half on its trailing side, which is the
                // left in right-to-left layout, and the last item's half on its leading side.
                if (childAdapterPosition == 0 && !this.includeStart) {
                    if (isRtl) {
                        rect.left = horizontal / 2;
                        return;
                    } else {
                        rect.right = horizontal / 2;
                        return;
                    }
                } else if (childAdapterPosition != itemCount - 1 || this.includeEnd) {
                    rect.left = horizontal / 2;
                    rect.right = horizontal / 2;
                    return;
                } else if (isRtl) {
                    rect.right = horizontal / 2;
                    return;
                } else {
                    rect.left = horizontal / 2;
                    return;
                }
            }
        }
    }
}
