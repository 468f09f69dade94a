/*
 * A smooth scroller whose speed comes from a PageScroller's scrollDuration and view width.
 */
package app.nowplaying.support;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SpeedScroller extends LinearSmoothScroller {
    public final PageScroller state;

    public SpeedScroller(Context context, PageScroller state) {
        super(context);
        this.state = state;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
      PageScroller state2 = state;
        // Time per pixel is the duration spread over three view widths; for example, 300 over a
        // 1080-px view gives about 0.093, and a zero-width view makes the float division
        // non-finite.
        return state2.scrollDuration / (state2.getView().getWidth() * 3F);
    }
}
