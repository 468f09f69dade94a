/*
 * Sends an upload-batch status for an app to the zzgb service held by the zznl client, and calls
 * client.s() after a successful call. Without a service the status is dropped with a log line. A
 * RemoteException is logged together with the batch's field a. Neither case is retried here.
 */
package app.measurement.tasks;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzgb;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zznl;
import com.google.android.gms.measurement.internal.zzr;

/**
 * Runnable that updates the status of an SGTM upload batch
 */
public final class BatchStatusUpdater implements Runnable {
    public final zznl client;
    public final zzr appInfo;
    public final zzaf batchStatus;

    public BatchStatusUpdater(zznl client, zzr appInfo, zzaf batchStatus) {
        this.client = client;
        this.appInfo = appInfo;
        this.batchStatus = batchStatus;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzr appInfo = this.appInfo;
        zzaf batchStatus = this.batchStatus;
        zznl client = this.client;
        zzic measurement = client.a;
        zzgb service = client.d;
        // A null client.d leaves no service to call, so the status is dropped.
        if (service == null) {
            zzgu logger = measurement.f;
            zzic.l(logger);
            logger.f.a("[sgtm] Discarding data. Failed to update batch upload status.");
            return;
        }
        try {
            service.x1(appInfo, batchStatus);
            client.s();
        } catch (RemoteException e) {
            zzgu logger = measurement.f;
            zzic.l(logger);
            logger.f.c(batchStatus.a, "[sgtm] Failed to update batch upload status, rowId, exception", e);
        }
    }
}
