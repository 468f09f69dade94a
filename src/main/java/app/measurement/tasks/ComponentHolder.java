/*
 * Base for components built on one zzic instance, which Preconditions.h checks at construction and
 * which is kept in measurement for subclasses such as InitializableComponent. The AppComponent
 * getters are final here, so subclasses cannot override them.
 */
package app.measurement.tasks;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzhz;
import com.google.android.gms.measurement.internal.zzic;

import org.checkerframework.dataflow.qual.Pure;

/**
 * Base implementation of AppComponent that holds the zzic instance
 */
public class ComponentHolder implements AppComponent {
    public final zzic measurement;

    public ComponentHolder(zzic measurement) {
        Preconditions.h(measurement);
        this.measurement = measurement;
    }

    @Override
    @Pure
    public final zzae getConfig() {
        throw null;
    }

    @Override
    @Pure
    public final zzgu getLogger() {
        throw null;
    }

    @Override
    @Pure
    public final zzhz getScheduler() {
        throw null;
    }

    @Override
    @Pure
    public final Context getContext() {
        throw null;
    }

    @Override
    @Pure
    public final Clock getClock() {
        throw null;
    }

    /**
     * Fetches the zzhz scheduler from measurement.g, passes it to zzic.l and then calls its f().
     * Subclasses may override this method.
     */
    public void flush() {
        zzic measurement = this.measurement;
        zzhz scheduler = measurement.g;
        zzic.l(scheduler);
        scheduler.f();
    }
}
