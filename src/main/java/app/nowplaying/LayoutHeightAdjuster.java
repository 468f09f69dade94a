/*
 * One-shot global-layout listener for NowPlayingFragmentV2. It unregisters itself on the first
 * callback, then reaches the RecyclerView that ViewPager2 keeps as its first child and scans the
 * page views for a measured album-art image. If none has a height yet, it gives up without
 * retrying, because the listener is already gone.
 */
package app.nowplaying;

import strings.StringDecoder;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentNowplayingV2Binding;

public final class LayoutHeightAdjuster implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The view whose tree observer this listener was added to. It is needed so the listener can
     * remove itself.
     */
    public final View view;

    public final NowPlayingFragmentV2 owner;

    public LayoutHeightAdjuster(View view, NowPlayingFragmentV2 owner) {
        this.view = view;
        this.owner = owner;
    }

    // Sizes the touch relay view to 1.3 times the first non-zero album art height in the pager
    @Override
    public void onGlobalLayout() {
        // Removing the listener first means the body runs at most once per registration, including
        // on the early returns below.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        FragmentNowplayingV2Binding binding = owner.getBinding16();
        RecyclerView childAt = null;
        // This local shadows the field, so from here on view is the pager's first child.
        View view = null;
        if (binding != null) {
            view = binding.pager.getChildAt(0);
        }
        if (view instanceof RecyclerView) {
            childAt = (RecyclerView) view;
        }
        if (childAt != null) {
            int childCount = childAt.getChildCount();
            int newHeight = 0;
            for (int i = 0; i < childCount; i++) {
                View childView = childAt.getChildAt(i);
                // A null child ends the whole method rather than moving on to the next page.
                if (childView == null) {
                    return;
                }
                View targetView = childView.findViewById(R.id.ivAlbumart);
                // Pages without ivAlbumart, or not yet measured, count as 0 and are skipped.
                int height = targetView != null ? targetView.getHeight() : 0;
                if (height > 0) {
                    newHeight = height;
                    break;
                }
            }
            if (newHeight == 0) {
                // With no measured page, the touch relay view keeps its current height.
                return;
            }
            FragmentNowplayingV2Binding binding2 = owner.getBinding16();
            if (binding2 != null) {
                View touchRelayView = binding2.touchRelayView;
                ViewGroup.LayoutParams msg = touchRelayView.getLayoutParams();
                if (msg == null) {
                    throw new NullPointerException(StringDecoder.decode("", "Emrs2F0d"));
                } else {
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) msg;
                    // The result is truncated. For example, 400 px gives (int) 520.0 = 520, and
                    // 333 px gives (int) 432.9 = 432.
                    lp.height = (int) (newHeight * 1.3);
                    touchRelayView.setLayoutParams(lp);
                }
            }


        }
    }
}
