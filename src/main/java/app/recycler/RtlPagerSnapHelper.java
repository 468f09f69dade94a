/*
 * Snaps a paged RecyclerView so that the target item lines up with the padded start of the list.
 * On a right-to-left horizontal list it lines the item up with the padded end instead, and in both
 * cases the item's decoration inset is added in. attachToRecyclerView keeps the view so that later
 * calculations can read its layout direction. Orientation helpers are created lazily, one per
 * axis, and reused on each call.
 */
package app.recycler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import strings.StringDecoder;

/**
 * PagerSnapHelper that takes the layout direction of the attached RecyclerView into account
 * when computing the snap distance.
 **/

public final class RtlPagerSnapHelper extends PagerSnapHelper {

    static {
        StringDecoder.decodeString("", "");
    }

    /**
     * Set in attachToRecyclerView; while null, distanceToSnap measures as if the layout were
     * left-to-right.
     */
    public RecyclerView recyclerView;
    /**
     * Rewritten on every distanceToSnap call, so it reflects only the last axis measured; after a
     * two-axis calculation it holds the vertical result, false.
     */
    public boolean rtl = false;

    /**
     * Each helper is created on first need for the layout manager passed at that time and kept for
     * later calls.
     */
    public OrientationHelper horizontalHelper, verticalHelper;

    public RtlPagerSnapHelper() {
        super();
    }

    @Override
    public final void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                                    @NonNull View targetView) {
        int[] out = new int[2];
        // An axis that cannot scroll gets a zero distance, so the snap moves only along scrollable
        // axes.
        if (layoutManager.canScrollHorizontally()) {
            if (horizontalHelper == null) {
                horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            out[0] = distanceToSnap(targetView, horizontalHelper, layoutManager);
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            if (verticalHelper == null) {
                verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
            }
            out[1] = distanceToSnap(targetView, verticalHelper, layoutManager);
        } else {
            out[1] = 0;
        }
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        return out;
    }

    public final int distanceToSnap(View targetView, OrientationHelper helper, RecyclerView.LayoutManager layoutManager) {
        // Right-to-left applies only to the horizontal helper; the vertical axis always measures
        // from the top.
        rtl = helper == horizontalHelper && recyclerView != null && recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int margins = helper == verticalHelper ? layoutManager.getTopDecorationHeight(targetView) : rtl ? layoutManager.getRightDecorationWidth(targetView) : layoutManager.getLeftDecorationWidth(targetView);
        // Example: decorated end 1000, end after padding 980 and right inset 8 give 1000 - 980 - 8
        // = 12.
        if (rtl) {
            return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding() - margins;
        }
        // Example: decorated start 50, start after padding 16 and left inset 8 give 50 - 16 + 8 =
        // 42.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding() + margins;
    }
}
