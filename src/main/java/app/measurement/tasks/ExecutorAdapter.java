/*
 * Lets code that takes an Executor submit work to the measurement scheduler. execute looks up the
 * zzhz at service.a.g, passes it to zzic.l and hands each runnable unchanged to its o method.
 */
package app.measurement.tasks;

import com.google.android.gms.measurement.internal.zzhz;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzlj;

import java.util.concurrent.Executor;

/**
 * Adapter that wraps zzlj to implement the Executor interface
 */
public final class ExecutorAdapter implements Executor {
    public final zzlj service;

    public ExecutorAdapter(zzlj service) {
        this.service = service;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        zzlj service = this.service;
        zzic measurement = service.a;
        zzhz scheduler = measurement.g;
        zzic.l(scheduler);
        scheduler.o(runnable);
    }
}
