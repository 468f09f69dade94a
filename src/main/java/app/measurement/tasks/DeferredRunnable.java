/*
 * Holds an action number and two objects, and run casts the objects to what that action expects.
 * Action 0 is the delayed callback of a DelayedTaskScheduler. Action 1 sends a service request
 * through the zznl client of an AppMeasurementDynamiteService. Any other value sets an activity
 * window background. A cast that does not fit the chosen action throws ClassCastException when
 * run.
 */
package app.measurement.tasks;

import android.graphics.drawable.BitmapDrawable;

import com.google.android.gms.internal.measurement.zzcs;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zznl;
import com.google.android.gms.measurement.internal.zzr;

import ui.WindowBackgroundLoader;

/**
 * Runnable that runs one of three actions, chosen by {@code action}
 */
public final class DeferredRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final Object subject;

    /**
     * The argument order is swapped on storage: obj becomes subject and obj2 becomes target.
     * DelayedTaskScheduler's call (0, this, component) therefore puts the scheduler in subject and
     * the component in target.
     */
    public DeferredRunnable(int i, Object obj, Object obj2) {
        this.action = i;
        this.target = obj2;
        this.subject = obj;
    }

    public DeferredRunnable(WindowBackgroundLoader loader, BitmapDrawable bitmapDrawable) {
        this.action = 2;
        this.target = loader;
        this.subject = bitmapDrawable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0: {
                AppComponent component = (AppComponent) this.target;
                component.getConfig();
                // When zzae.a() is true, this same runnable is passed to the scheduler's o instead
                // of being run here.
                if (zzae.a()) {
                    component.getScheduler().o(this);
                } else {
                    // Runs the scheduler's task only if it was still scheduled
                    DelayedTaskScheduler scheduler = (DelayedTaskScheduler) this.subject;
                    boolean wasScheduled = scheduler.startTime != 0L;
                    scheduler.startTime = 0L;
                    if (wasScheduled) {
                        scheduler.runTask();
                    }
                }
                return;
            }
            case 1: {
                zznl client = ((AppMeasurementDynamiteService) this.subject).a.o();
                zzcs receiver = (zzcs) this.target;
                client.f();
                client.g();
                zzr appInfo = client.v(false);
                client.t(new ServiceRequestTask(client, appInfo, receiver));
                return;
            }
            // This branch is reached from the second constructor, which fixes action to 2, and
            // from any action other than 0 or 1.
            default:
                ((WindowBackgroundLoader) this.target).host.activity.getWindow().setBackgroundDrawable((BitmapDrawable) this.subject);
                return;
        }
    }
}
