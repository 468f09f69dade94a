/*
 * One-shot global layout listener: on the view's first layout pass it unregisters itself, then
 * wraps the recycler view and the fragment's progress view through
 * ShimmerPlaceholder.wrapViewsWithLayout.
 */
package app.ui.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import app.fileutil.ShimmerPlaceholder;
import app.ui.empty.FastScrollHelper;

import musicplayer.musicapp.playmusic.mp3player.ui.manager.BasicManagerFragment;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final RecyclerView recyclerView;
    public final BasicManagerFragment manager;

    public LayoutReadyListener(View view, RecyclerView recyclerView, BasicManagerFragment manager) {
        this.view = view;
        this.recyclerView = recyclerView;
        this.manager = manager;
    }

    @Override
    public final void onGlobalLayout() {
        // Removing the listener first keeps later layout passes, including any the wrapping
        // triggers, from running this again.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        FastScrollHelper progressView = this.manager.getProgressView();
        ShimmerPlaceholder.wrapViewsWithLayout(this.recyclerView, null, progressView, null);
    }
}
