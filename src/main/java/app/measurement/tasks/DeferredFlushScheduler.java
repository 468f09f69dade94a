package app.measurement.tasks;

import com.google.android.gms.measurement.internal.zzlj;

import java.util.Objects;

/**
 * Specialized DelayedTaskScheduler that calls into the zzlj service when the delay expires
 */
public final class DeferredFlushScheduler extends DelayedTaskScheduler {
    public final zzlj service;

    public DeferredFlushScheduler(zzlj zzljInstance, AppComponent appComponent) {
        super(appComponent);
        Objects.requireNonNull(zzljInstance);
        this.service = zzljInstance;
    }

    @Override // app.measurement.tasks.DelayedTaskScheduler
    public final void runTask() {
        // Calls E() directly on the main-looper thread that delivers the delayed callback. No new
        // thread is started.
        this.service.E();
    }
}
