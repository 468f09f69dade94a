/*
 * Schedules at most one delayed call to runTask per instance, on a main-looper Handler that all
 * instances share. startTime holds the clock time of the latest schedule, and 0 means nothing is
 * pending. Both cancel and the posted DeferredRunnable reset it, so a post that fires after a
 * cancel does nothing.
 */
package app.measurement.tasks;

import android.os.Handler;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzcl;

/**
 * Base class for delayed task scheduling using a single Handler
 */
public abstract class DelayedTaskScheduler {
    public static volatile zzcl mainHandler;
    public volatile long startTime;
    public final AppComponent component;
    public final DeferredRunnable delayedRunnable;

    public DelayedTaskScheduler(AppComponent appComponent) {
        Preconditions.h(appComponent);
        this.component = appComponent;
        this.delayedRunnable = new DeferredRunnable(0, this, appComponent);
    }

    public abstract void runTask();

    /**
     * Cancels first so that at most one post is pending; a negative delay only cancels.
     */
    public final void schedule(long j) {
        cancel();
        if (j >= 0) {
            AppComponent appComponent = this.component;
            this.startTime = appComponent.getClock().a();
            if (!getHandler().postDelayed(this.delayedRunnable, j)) {
                appComponent.getLogger().f.b("Failed to schedule delayed post. time", Long.valueOf(j));
            }
        }
    }

    public final void cancel() {
        this.startTime = 0L;
        getHandler().removeCallbacks(this.delayedRunnable);
    }

    /**
     * Double-checked lazy creation: the volatile field gives a fast path, and the lock makes
     * concurrent first callers share one handler.
     */
    public final Handler getHandler() {
        if (mainHandler != null) {
            return mainHandler;
        }
        zzcl handler;
        synchronized (DelayedTaskScheduler.class) {
            if (mainHandler == null) {
                mainHandler = new zzcl(this.component.getContext().getMainLooper());
            }
            handler = mainHandler;
        }
        return handler;
    }
}
