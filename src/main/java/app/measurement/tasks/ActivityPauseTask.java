/*
 * Records an activity pause. It logs the pause time, then arms a delayed PauseTimeoutRunnable on
 * the holder's handler. It stores that runnable in the holder's pendingTask so that
 * ActivityResumeTask can remove it if the activity resumes first. The runnable carries both a
 * wall-clock reading and the event's pause time.
 */
package app.measurement.tasks;

import com.google.android.gms.measurement.internal.zzgs;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzoc;

import java.util.Objects;

/**
 * Runnable that handles activity pause tracking
 */
public final class ActivityPauseTask implements Runnable {
    public final long pauseTime;
    public final zzoc owner;

    public ActivityPauseTask(zzoc owner, long pauseTime) {
        this.pauseTime = pauseTime;
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzoc owner = this.owner;
        owner.f();
        owner.j();
        zzic measurement = owner.a;
        zzgu logger = measurement.f;
        zzic.l(logger);
        zzgs infoLog = logger.n;
        long j = this.pauseTime;
        infoLog.b("Activity paused, time", Long.valueOf(j));
        PauseTimeoutHolder pauseHolder = owner.g;
        zzoc holderOwner = (zzoc) pauseHolder.owner;
        holderOwner.a.k.getClass();
        // This wall-clock reading is taken now and kept apart from pauseTime, so the timeout
        // runnable carries both values.
        long currentTimeMillis = System.currentTimeMillis();
        PauseTimeoutRunnable pauseTimeoutRunnable = new PauseTimeoutRunnable(pauseHolder, currentTimeMillis, j);
        pauseHolder.pendingTask = pauseTimeoutRunnable;
        // The pause is handled two seconds later unless a resume cancels it
        holderOwner.c.postDelayed(pauseTimeoutRunnable, 2000L);
        // The session timer's timeout task is cancelled at pause time only when measurement.d.u()
        // is true; otherwise it keeps running.
        if (measurement.d.u()) {
            owner.f.timeoutTask.cancel();
        }
    }
}
