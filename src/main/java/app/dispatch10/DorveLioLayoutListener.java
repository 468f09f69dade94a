/*
 * Waits for the first layout pass after it is registered, then shrinks the view's title to 14sp if
 * the title wrapped onto more than one line.
 */
package app.dispatch10;

import android.view.ViewTreeObserver;
import android.widget.TextView;

import musicplayer.musicapp.playmusic.mp3player.databinding.LayoutForyouDorveLioBinding;
import musicplayer.musicapp.playmusic.mp3player.view.ForYouDorveLioView;

public final class DorveLioLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ForYouDorveLioView view;
    public final TextView textView;

    public DorveLioLayoutListener(TextView textView, ForYouDorveLioView forYouDorveLioView) {
        this.textView = textView;
        this.view = forYouDorveLioView;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // Unregisters first so the check runs once. Line counts are known only after layout, and
        // changing the text size lays the view out again, which would otherwise call this again.
        this.textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        LayoutForyouDorveLioBinding layoutForyouDorveLioBinding = this.view.binding;
        // A single-line title keeps its current size.
        if (layoutForyouDorveLioBinding.titleText.getLineCount() > 1) {
            layoutForyouDorveLioBinding.titleText.setTextSize(14.0f);
        }
    }
}
