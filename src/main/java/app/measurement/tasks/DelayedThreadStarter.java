/*
 * When the delay expires, starts a new thread running ServiceTask action 0. That task calls C() on
 * the zzlj found at service.a.m, so the call runs off the shared main-looper handler.
 */
package app.measurement.tasks;

import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzlj;

import java.util.Objects;

/**
 * Specialized DelayedTaskScheduler that starts a thread for task execution
 */
public final class DelayedThreadStarter extends DelayedTaskScheduler {
    public final zzlj service;

    public DelayedThreadStarter(zzlj zzljInstance, AppComponent appComponent) {
        super(appComponent);
        Objects.requireNonNull(zzljInstance);
        this.service = zzljInstance;
    }

    @Override // app.measurement.tasks.DelayedTaskScheduler
    public final void runTask() {
        zzlj worker = this.service.a.m;
        zzic.k(worker);
        new Thread(new ServiceTask(worker, 0)).start();
    }
}
