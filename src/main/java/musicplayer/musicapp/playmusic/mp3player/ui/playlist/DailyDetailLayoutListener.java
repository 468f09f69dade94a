/*
 * One-shot layout callback: on the view's first global layout it unregisters itself and asks the
 * fragment to recompute its spacer height.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist;

import android.view.View;
import android.view.ViewTreeObserver;

public final class DailyDetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final PlayListDailyDetailFragment fragment;

    public DailyDetailLayoutListener(View view, PlayListDailyDetailFragment playListDailyDetailFragment) {
        this.view = view;
        this.fragment = playListDailyDetailFragment;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // Removing the listener first keeps the spacer update from repeating on every later layout
        // pass.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.fragment.updateSpacerHeight();
    }
}
