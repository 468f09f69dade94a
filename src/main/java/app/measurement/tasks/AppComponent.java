package app.measurement.tasks;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzhz;

/**
 * Interface representing an application component that provides access to core services
 */
public interface AppComponent {
    /**
     * Core services of a component. DelayedTaskScheduler uses its clock, logger and the context's
     * main looper.
     */
    zzae getConfig();

    zzgu getLogger();

    zzhz getScheduler();

    Context getContext();

    Clock getClock();
}
