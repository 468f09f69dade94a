/*
 * Sets per-item offsets so that RecyclerView items are spaced by horizontalSpace across the list
 * and verticalSpace along it. On each request it reads the item's adapter position, the layout
 * direction and the layout manager. GridLayoutManager is tested before LinearLayoutManager because
 * it is a subclass of it. Under other layout managers the offsets stay as super leaves them, which
 * is zero on all sides.
 */
package app.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Halves below use integer division, so an odd value such as 5 gives 2 per side.
     */
    public final int horizontalSpace;
    public final int verticalSpace;

    public SpacingItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spaceLeft;
        int spaceRight;
        super.getItemOffsets(outRect, view, parent, state);
        // For a view whose item was removed this is NO_POSITION (-1), which falls into the
        // middle-item branch for linear lists.
        int position = parent.getChildAdapterPosition(view);
        boolean isRtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int itemCount = state.getItemCount();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            // In vertical grids the column is position modulo spanCount; for example, spanCount 3
            // and position 7 give column 1. Horizontal grids use position / spanCount instead.
            int column = gridLayoutManager.getOrientation() == GridLayoutManager.VERTICAL
                    ? position % spanCount : position / spanCount;
            spaceLeft = column == 0 ? horizontalSpace : horizontalSpace / 2;
            // The last span keeps the full space, all others get half of it
            spaceRight = (column == spanCount - 1) ? horizontalSpace : horizontalSpace / 2;
            // The sides swap in right-to-left. Example with 16 and 3 spans: column 0 gets left 16
            // and right 0, column 1 gets 8 and 8, and column 2 gets left 16 and right 8.
            if (isRtl) {
                if (column != 0) {
                    outRect.right = spaceLeft;
                }
                outRect.left = column == 0 ? spaceRight * 2 : spaceRight;
            } else {
                // Example with 16 and 3 spans: column 0 gets left 0 and right 8, column 1 gets 8
                // and 8, and column 2 gets left 8 and right 16.
                if (column != 0) {
                    outRect.left = spaceLeft;
                }
                if (column == spanCount)
                    outRect.right = 0;
                else
                    outRect.right = spaceRight;
            }
            // Every grid item gets half the vertical space above and below, so rows end up a full
            // verticalSpace apart.
            outRect.top = verticalSpace / 2;
            outRect.bottom = verticalSpace / 2;
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int orientation = linearLayoutManager.getOrientation();
            if (orientation == RecyclerView.HORIZONTAL) {
                // The first item gets nothing on its leading edge, only half on the side facing
                // its neighbour: right in left-to-right, left in right-to-left. A single-item list
                // takes only this branch.
                if (position == 0) {
                    if (isRtl) {
                        outRect.left = horizontalSpace / 2;
                    } else {
                        outRect.right = horizontalSpace / 2;
                    }
                } else if (position == itemCount - 1) {
                    if (isRtl) {
                        outRect.right = horizontalSpace / 2;
                    } else {
                        outRect.left = horizontalSpace / 2;
                    }
                } else {
                    outRect.left = horizontalSpace / 2;
                    outRect.right = horizontalSpace / 2;
                }
            } else {
                // Vertical lists apply the same first, last and middle rule with top and bottom,
                // whatever the layout direction.
                if (position == 0) {
                    outRect.bottom = verticalSpace / 2;
                } else if (position == itemCount - 1) {
                    outRect.top = verticalSpace / 2;
                } else {
                    outRect.top = verticalSpace / 2;
                    outRect.bottom = verticalSpace / 2;
                }
            }
        }
    }
}
