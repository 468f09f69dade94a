/*
 * Scrolls a RecyclerView whose layout manager is a LinearLayoutManager toward the item at a
 * position, picking a strategy by where that item sits relative to the visible range; a null
 * layout manager does nothing.
 */
package app.recycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import strings.StringDecoder;

public final class RecyclerScrollHelper {
    public static void scrollToPosition(int position, RecyclerView recyclerView) {
        StringDecoder.i("", "");
        StringDecoder.i("", "");
        StringDecoder.i("", "");
        Objects.toString(recyclerView);
        StringDecoder.i("", "");
        // Any other layout manager type fails this cast.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearLayoutManager == null) {
            return;
        }
        int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        // An item at or before the first visible one is brought in by scrollToPosition.
        if (position <= findFirstVisibleItemPosition) {
            recyclerView.scrollToPosition(position);
        } else if (position <= findLastVisibleItemPosition) {
            // Orientation 1 is vertical; the visible item is scrolled by its top (or left) offset
            // so it reaches the start edge, its child index being position minus the first visible
            // position.
            if (linearLayoutManager.getOrientation() == 1) {
                int top = recyclerView.getChildAt(position - findFirstVisibleItemPosition).getTop();
                recyclerView.scrollBy(0, top);
            } else {
                int left = recyclerView.getChildAt(position - findFirstVisibleItemPosition).getLeft();
                recyclerView.scrollBy(left, 0);
            }
        } else {
            // Items past the last visible one are laid out with zero offset from the start.
            linearLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }
}
