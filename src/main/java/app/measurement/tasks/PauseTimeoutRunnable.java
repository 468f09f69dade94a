/*
 * Runs on the handler once the pause delay set by ActivityPauseTask expires, and does no work
 * there itself. It posts a FirstCheckedListener with action 1 to the zzhz scheduler of the
 * holder's owner. It carries the holder, the wall-clock time read when the pause was handled, and
 * the pause event time.
 */
package app.measurement.tasks;

import com.google.android.gms.measurement.internal.zzhz;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzoc;

import app.scheduler.util.FirstCheckedListener;

import java.util.Objects;

/**
 * Runnable that handles activity pause timeout
 */
public final class PauseTimeoutRunnable implements Runnable {
    public final PauseTimeoutHolder holder;
    public final long wallTime;
    public final long pauseTime;

    public PauseTimeoutRunnable(PauseTimeoutHolder holder, long wallTime, long pauseTime) {
        Objects.requireNonNull(holder);
        this.holder = holder;
        this.wallTime = wallTime;
        this.pauseTime = pauseTime;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzhz scheduler = ((zzoc) this.holder.owner).a.g;
        zzic.l(scheduler);
        scheduler.o(new FirstCheckedListener(this, 1));
    }
}
