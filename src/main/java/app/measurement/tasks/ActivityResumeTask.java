/*
 * Records an activity resume. It logs the resume time, decides whether the session timer starts
 * over and removes any pending pause timeout, so a quick pause and resume is not handled as a
 * pause. It then clears the persisted paused flag and hands the current times to the
 * ActivityTimeRecorder. ActivityPauseTask is the pause-side counterpart that arms the timeout
 * removed here.
 */
package app.measurement.tasks;

import android.os.SystemClock;

import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.measurement.internal.zzal;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzgs;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzoc;

import java.util.Objects;

/**
 * Runnable that handles activity resume tracking
 */
public final class ActivityResumeTask implements Runnable {
    public final long resumeTime;
    public final zzoc owner;

    public ActivityResumeTask(zzoc owner, long resumeTime) {
        this.resumeTime = resumeTime;
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzoc owner = this.owner;
        SessionTimer sessionTimer = owner.f;
        owner.f();
        owner.j();
        zzic measurement = owner.a;
        zzgu logger = measurement.f;
        zzic.l(logger);
        zzgs infoLog = logger.n;
        long j = this.resumeTime;
        infoLog.b("Activity resumed, time", Long.valueOf(j));
        zzal config = measurement.d;
        // Flag zzfy.S0 decides which inputs count. With it on, a reset follows from config.u() or
        // owner.d. With it off, config.u() alone decides, and failing that the stored pausedFlag.
        boolean reset;
        if (config.q(null, zzfy.S0)) {
            reset = config.u() || owner.d;
        } else if (config.u()) {
            reset = true;
        } else {
            StoredSettings settings = measurement.e;
            zzic.j(settings);
            reset = settings.pausedFlag.get();
        }
        // A reset clears the counter, cancels the timeout and moves start and last time to the
        // resume time, so a resume at 5000 sets both to 5000.
        if (reset) {
            sessionTimer.counter.reset();
            sessionTimer.timeoutTask.cancel();
            sessionTimer.startTime = j;
            sessionTimer.lastTime = j;
        }
        PauseTimeoutHolder pauseHolder = owner.g;
        zzoc holderOwner = (zzoc) pauseHolder.owner;
        holderOwner.f();
        PauseTimeoutRunnable pending = (PauseTimeoutRunnable) pauseHolder.pendingTask;
        // Removing the post before it fires cancels the pause handling armed by ActivityPauseTask;
        // a null here means no pause was armed.
        if (pending != null) {
            holderOwner.c.removeCallbacks(pending);
        }
        StoredSettings settings = holderOwner.a.e;
        zzic.j(settings);
        settings.pausedFlag.set(false);
        holderOwner.f();
        holderOwner.d = false;
        ActivityTimeRecorder recorder = owner.e;
        zzoc recorderOwner = recorder.owner;
        recorderOwner.f();
        zzic recorderMeasurement = recorderOwner.a;
        boolean f = recorderMeasurement.f();
        DefaultClock defaultClock = recorderMeasurement.k;
        if (!f) {
            return;
        }
        defaultClock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        // With flag zzfy.e1 off, 0 is passed in place of the elapsed-realtime reading.
        long elapsedRealtime = recorderMeasurement.d.q(null, zzfy.e1) ? SystemClock.elapsedRealtime() : 0L;
        recorder.record(currentTimeMillis, elapsedRealtime);
    }
}
