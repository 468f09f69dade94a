/*
 * Page callback for the main pager. It compares the newly selected page with the index stored in
 * BottomPlayerVew and posts one of two events to the event bus. It then logs an event, sets the
 * player statics, and stores the new index.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.main;

import app.TaskDispatcher;
import app.vallavex.EventBus;
import app.typeface.SharedHelpers;
import startup.StartupTasks;
import strings.StringDecoder;

import androidx.viewpager2.widget.ViewPager2;

import dev.android.player.framework.utils.statics.PlayerActionStatics;

public final class MainPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final BottomPlayerVew bottomPlayerVew;

    public MainPageChangeListener(BottomPlayerVew bottomPlayerVew) {
        super();
        this.bottomPlayerVew = bottomPlayerVew;
    }

    @Override
    public final void onPageSelected(int i) {
        super.onPageSelected(i);
        BottomPlayerVew bottomPlayerVew = this.bottomPlayerVew;
        // For example, with stored index 2, selecting page 1 posts StartupTasks, while selecting
        // page 2 or 3 posts TaskDispatcher.
        if (i < bottomPlayerVew.getCurrentPageIndex()) {
            EventBus.post(new StartupTasks(10));
        } else {
            EventBus.post(new TaskDispatcher(13));
        }
        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        PlayerActionStatics.setPlaylist(StringDecoder.decode("", ""));
        // The index is updated last, so the comparison above sees the previous page.
        bottomPlayerVew.setCurrentPageIndex(i);
    }
}
