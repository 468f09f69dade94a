/*
 * After the next layout pass, drops the header title to 10sp if it wrapped onto more than one
 * line. After that single run it stays unregistered.
 */
package app.dispatch10;

import android.view.ViewTreeObserver;
import android.widget.TextView;

import musicplayer.musicapp.playmusic.mp3player.databinding.ViewForYouComponentHeaderFakeBinding;

public final class ShrinkTextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ForYouHeaderView holder;
    public final TextView textView;

    public ShrinkTextLayoutListener(TextView textView, ForYouHeaderView forYouHeaderView) {
        this.textView = textView;
        this.holder = forYouHeaderView;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // Removed before resizing, because the size change lays the text out again and would call
        // this listener a second time.
        this.textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ViewForYouComponentHeaderFakeBinding viewForYouComponentHeaderFakeBinding = this.holder.binding;
        if (viewForYouComponentHeaderFakeBinding.titleText.getLineCount() > 1) {
            viewForYouComponentHeaderFakeBinding.titleText.setTextSize(10.0f);
        }
    }
}
