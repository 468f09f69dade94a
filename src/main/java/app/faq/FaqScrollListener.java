/*
 * Runs on every scroll change of the FAQ screen and keeps the divider view just below whichever is
 * lower on screen, the toolbar's bottom edge or the title text's bottom edge. When the title has
 * scrolled up under the toolbar, it gives the scroll view an outline value taken from a dimension
 * resource; otherwise that value is 0. The activity's lastOffset field holds the last applied
 * value, so the outline is only set again when it changes.
 */
package app.faq;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.media.MediaUtils;
import app.prefs.ViewEffects;
import musicplayer.musicapp.playmusic.mp3player.ui.faq.FAQActivity;
import strings.StringDecoder;

public final class FaqScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final FAQActivity activity;

    public FaqScrollListener(FAQActivity fAQActivity) {
        this.activity = fAQActivity;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        FAQActivity.Companion launcher = FAQActivity.Companion;
        FAQActivity fAQActivity = this.activity;
        View overlayView = fAQActivity.getBinding().dividerView;
        StringDecoder.decode("", "");
        ViewGroup.LayoutParams layoutParams = overlayView.getLayoutParams();
        // The divider must already have layout params; the cast below also requires its parent to
        // be a ConstraintLayout, or a ClassCastException follows.
        if (layoutParams == null) {
            throw new NullPointerException(StringDecoder.decode("", ""));
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
        int[] iArr = new int[2];
        fAQActivity.getBinding().toolbar.getLocationOnScreen(iArr);
        int i = iArr[1];
        // Bottom edge of the toolbar in screen pixels: its top y plus its height.
        int iHeight = fAQActivity.getBinding().toolbar.getHeight() + i;
        int[] iArr2 = new int[2];
        fAQActivity.getBinding().titleText.getLocationOnScreen(iArr2);
        int i2 = iArr2[1];
        int iHeight2 = fAQActivity.getBinding().titleText.getHeight() + i2;
        float dimen = 0.0F;
        // Example: with the toolbar bottom at 200 and the title bottom at 350, the margin becomes
        // 350 and the value stays 0. With the title bottom at 180, the margin stays 200 and the
        // dimension resource is applied.
        if (iHeight2 <= iHeight) {
            dimen = MediaUtils.getDimen(fAQActivity, 2131165392);
        } else {
            iHeight = iHeight2;
        }
        // Comparing with the cached value stops the outline from being set again on every scroll
        // event.
        if (fAQActivity.lastOffset != dimen) {
            NestedScrollView nestedScrollView2 = fAQActivity.getBinding().scrollView;
            StringDecoder.decode("", "");
            ViewEffects.setOutlineWithOptionalFloats(nestedScrollView2, dimen, dimen, null, null, 12);
            fAQActivity.lastOffset = dimen;
        }
        // The screen-space y found above becomes the divider's top margin.
        params.setMargins(0, iHeight, 0, 0);
        overlayView.setLayoutParams(params);
    }
}
