/*
 * One-shot global layout listener for the hidden files screen. Once the anchor view has been laid
 * out, it builds constraint layout params and asks ShimmerPlaceholder to wrap the activity's view
 * pager and empty view with them. Waiting for that layout pass ties the wrapping to the point
 * where the anchor has been laid out.
 */
package app.hidden.ui;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.fileutil.ShimmerPlaceholder;
import strings.StringDecoder;

import musicplayer.musicapp.playmusic.mp3player.ui.directory.HiddenFilesActivity;

public final class LayoutAdjuster implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HiddenFilesActivity activity;
    public final View anchor;

    public LayoutAdjuster(View view, HiddenFilesActivity hiddenFilesActivity) {
        this.anchor = view;
        this.activity = hiddenFilesActivity;
    }

    @Override
    public final void onGlobalLayout() {
        // Runs only once, after the first layout pass.
        this.anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-1, -2);
        int i = 0;
        // Constraint id 0 is ConstraintLayout.LayoutParams.PARENT_ID, so top and bottom are pinned
        // to the parent; the 0.4 vertical bias then places the content a little above centre.
        layoutParams.topToTop = i;
        layoutParams.bottomToBottom = i;
        layoutParams.verticalBias = 0.4F;
        ShimmerPlaceholder shimmerPlaceholder = ShimmerPlaceholder.INSTANCE;
        HiddenFilesActivity.Companion companion = HiddenFilesActivity.Companion;
        View container = this.activity.getBinding().viewPager;
        StringDecoder.decode("", "");
        HiddenFilesActivity hiddenFilesActivity = this.activity;
        FrameLayout frameLayout = hiddenFilesActivity.emptyView;
        shimmerPlaceholder.getClass();
        ShimmerPlaceholder.wrapViewsWithLayout(container, frameLayout, null, layoutParams);
    }
}
