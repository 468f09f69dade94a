/*
 * Finishes handling of an intent for a service. If the service, cast to zznp, returns true from
 * zza for the start id, it logs completion and passes the intent to the service's a method;
 * otherwise nothing happens.
 */
package app.measurement.tasks;

import android.app.Service;
import android.content.Intent;

import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zznp;
import com.google.android.gms.measurement.internal.zznt;

/**
 * Handles completion of a wakeful intent
 */
public final class WakefulIntentCompletion implements Runnable {
    public final zznt serviceHelper;
    public final int startId;
    public final zzgu logger;
    public final Intent intent;

    public WakefulIntentCompletion(zznt serviceHelper, int startId, zzgu logger, Intent intent) {
        this.serviceHelper = serviceHelper;
        this.startId = startId;
        this.logger = logger;
        this.intent = intent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Service service = this.serviceHelper.a;
        // The held Service must be a zznp, or this cast throws ClassCastException.
        zznp measurementService = (zznp) service;
        int startId = this.startId;
        if (measurementService.zza(startId)) {
            this.logger.n.b("Local AppMeasurementService processed last upload request. StartId", Integer.valueOf(startId));
            // A second logger is obtained from zzic.r for the service instead of reusing the one
            // passed in.
            zzgu serviceLogger = zzic.r(service, null, null, null).f;
            zzic.l(serviceLogger);
            serviceLogger.n.a("Completed wakeful intent.");
            measurementService.a(this.intent);
        }
    }
}
