/*
 * A single Runnable that carries one of eleven deferred actions, chosen by the index given at
 * construction, together with the object that action works on. run() casts target to the type its
 * case expects and calls into it, so index and target must be paired correctly or the cast throws
 * ClassCastException. Any index outside 0 to 9, negative ones included, falls to the default case,
 * which stops the player.
 */
package app.flutter;

import app.dispatch10.ViewVisibilityTracker;
import app.list.RecyclerViewHost;
import app.media4.AppDatabase;
import app.stream.StreamProcessor;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.inmobi.media.ib_2;
import com.inmobi.media.t2_2;

import dev.android.player.business.service.equalizer.SegmentedControlView;

import java.io.ByteArrayInputStream;

import musicplayer.musicapp.playmusic.mp3player.ui.guide.NewUserGuideActivity;
import musicplayer.musicapp.playmusic.mp3player.ui.library.ForYouFragment;

import playback.PlaybackManager;

public final class DeferredTask implements Runnable {
    public final int index;
    public final Object target;

    /**
     * The target comes first and the index second, the reverse of the field order; the index is
     * not range-checked here.
     */
    public DeferredTask(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                FlutterInitTask initTask = (FlutterInitTask) this.target;
                // Case 0 reaches through the init task's loader to its FlutterJNI to prefetch the
                // default font manager.
                initTask.loader.flutterJNI.prefetchDefaultFontManager();
                return;
            case 1:
                androidx.activity.e_2 holder = (androidx.activity.e_2) this.target;
                // The pending runnable runs at most once: it is cleared after running, so running
                // this task again does nothing.
                Runnable runnable = holder.b;
                if (runnable != null) {
                    runnable.run();
                    holder.b = null;
                    return;
                }
                return;
            case 2:
                ((CarouselLayoutManager) this.target).requestLayout();
                return;
            case 3:
                StreamProcessor.process((ByteArrayInputStream) this.target);
                return;
            case 4:
                NewUserGuideActivity newUserGuideActivity = (NewUserGuideActivity) this.target;
                // The start prompt is shown only while no ad has been shown.
                if (!newUserGuideActivity.adShown) {
                    newUserGuideActivity.showStartPrompt();
                    return;
                }
                return;
            case 5:
                // The host holds the RecyclerView in a reference whose get() can return null once
                // cleared; in that case nothing is invalidated.
                View view = (RecyclerView) ((RecyclerViewHost) this.target).recyclerViewRef.get();
                if (view != null) {
                    view.invalidate();
                    return;
                }
                return;
            case 6:
                SegmentedControlView segmentedControlView = (SegmentedControlView) this.target;
                segmentedControlView.refreshView();
                return;
            case 7:
                ForYouFragment forYouFragment = (ForYouFragment) this.target;
                ViewVisibilityTracker viewVisibilityTracker = forYouFragment.viewTracker;
                // The tracker may not be set yet, so visibility is checked only when it exists.
                if (viewVisibilityTracker != null) {
                    viewVisibilityTracker.checkVisibility();
                    return;
                }
                return;
            case 8:
                ib_2.b((ib_2) this.target);
                return;
            case 9:
                t2_2.b((t2_2) this.target);
                return;
            default:
                // Default case: stops the player held by the database object, passing true as the
                // second argument.
                PlaybackManager.postPlayerStop(((AppDatabase) this.target).player, true);
                return;
        }
    }
}
