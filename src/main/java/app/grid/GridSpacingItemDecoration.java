/*
 * Computes spacing offsets for each child of a three-column RecyclerView grid. The layout asks for
 * these offsets on each pass. Horizontal space is split by column, and reverse mirrors that split.
 * includeEdge decides whether the outer sides and the first row get spacing. Items in the last row
 * use lastSpacing as their bottom. The mutable skipCount and reverse fields are read again on
 * every call.
 */
package app.grid;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final boolean includeEdge;
    public final int lastSpacing;
    public final int spanCount = 3;
    public int skipCount = 1;
    public boolean reverse = false;

    public GridSpacingItemDecoration(
            int spacing,
            boolean includeEdge,
            int lastSpacing) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.lastSpacing = lastSpacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent,
                                     RecyclerView.State state) {
        int itemCount = state.getItemCount();
        int position = parent.getChildAdapterPosition(view);
        // The last skipCount items get no offsets
        if (position >= 0 && position <= itemCount - 1 - this.skipCount) {
            // Position modulo three assumes items fill columns in order; in a staggered grid the
            // layout params hold the real span index, so that value replaces it.
            int column = position % this.spanCount;
            ViewGroup.LayoutParams mLayoutParams = view.getLayoutParams();
            if (mLayoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                column = ((StaggeredGridLayoutManager.LayoutParams) mLayoutParams).getSpanIndex();
            }
            // Rounds position+1 up to a whole row. With itemCount 6, position 3 gives ceil(4/3)*3
            // = 6 and 6 <= 6, so it is the last row; position 2 gives 3, not the last row.
            boolean lastRow = state.getItemCount() <= Math.ceil(((double) parent.getChildAdapterPosition(view) + 1) / this.spanCount) * this.spanCount;

            if (reverse) {
                if (includeEdge) {
                    // With spacing 30, column 0 gets left 20 and right 0, column 1 gets 10 and 10,
                    // and column 2 gets 0 and 20.
                    rect.left = ((this.spanCount - column - 1) * spacing) / this.spanCount;
                    rect.right = (column * spacing) / this.spanCount;

                    // Only the first row gets top spacing here; lower rows are separated by the
                    // bottom offset of the row above.
                    if (position < this.spanCount) {
                        rect.top = spacing;
                    }
                    rect.bottom = lastRow ? lastSpacing : spacing;
                } else {
                    rect.left = ((this.spanCount - column - 1) * spacing) / this.spanCount;
                    rect.right = (column * spacing) / this.spanCount;
                    if (position >= this.spanCount) {
                        rect.top = spacing;
                    }
                    rect.bottom = lastRow ? lastSpacing : spacing;
                }
            } else {
                if (includeEdge) {
                    // With spacing 30, columns 0, 1 and 2 get left/right of 30/10, 20/20 and
                    // 10/30, so outer edges and inner gaps all come to 30.
                    rect.left = spacing - (column * spacing) / this.spanCount;
                    rect.right = ((column + 1) * spacing) / this.spanCount;
                    if (position < this.spanCount) {
                        rect.top = spacing;
                    }
                    rect.bottom = lastRow ? lastSpacing : spacing;
                } else {
                    // With spacing 30, columns get 0/20, 10/10 and 20/0, so inner gaps are 30 and
                    // the outer sides stay flush.
                    rect.left = (column * spacing) / this.spanCount;
                    rect.right = spacing - ((column + 1) * spacing) / this.spanCount;
                    if (position >= this.spanCount) {
                        rect.top = spacing;
                    }
                    rect.bottom = lastRow ? lastSpacing : spacing;
                }
            }
        }
    }
}
