/*
 * Holds the settings and state for a timed run of durationMs. This includes two a_2 references, a
 * listener, a Handler created with the timer, and a DispatchRunnable tick task bound to this timer
 * with code 2.
 */
package app.timer2;

import android.os.Handler;

import androidx.appcompat.app.player.core.inner.a_2;
import androidx.appcompat.app.player.core.inner.b_2;
import multi.CollectionHelpers;
import tasks.DispatchRunnable;

public final class PlaybackTimer {
    public final Handler handler;
    public final DispatchRunnable tickTask;
    public a_2 first;
    public a_2 last;
    public final CollectionHelpers listener;

    public final long durationMs;
    public final long intervalMs;

    /**
     * running starts false, and lastUpdateMs and elapsedMs start at 0, because the constructor
     * leaves them unset.
     */
    public boolean running;

    public long lastUpdateMs;
    public long elapsedMs;

    public PlaybackTimer(long durationMs, a_2 first, b_2 last, CollectionHelpers listener) {
        this.durationMs = durationMs;
        this.first = first;
        this.last = last;
        this.listener = listener;
        // A no-argument Handler binds to the Looper of the constructing thread, so the timer must
        // be built on a thread that has one.
        handler = new Handler();
        // Fixed at 10 for every timer, whatever the arguments.
        intervalMs = 10L;

        tickTask = new DispatchRunnable(this, 2);
    }

}
