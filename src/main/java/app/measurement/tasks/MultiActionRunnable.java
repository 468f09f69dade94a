/*
 * Holds an action number and four objects whose meaning depends on it. Action 0 asks the connected
 * zzgb service for upload batches on behalf of a zznl client, and any other value loads an app
 * open ad. The constructor takes them in the order owner, payload, request, listener, action.
 */
package app.measurement.tasks;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.zzbhh;
import com.google.android.gms.internal.ads.zzcaq;
import com.google.android.gms.measurement.internal.zzgb;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zznl;
import com.google.android.gms.measurement.internal.zzoo;
import com.google.android.gms.measurement.internal.zzr;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable that runs one of two actions, chosen by {@code action}
 */
public final class MultiActionRunnable implements Runnable {
    public final int action;
    public final Object owner;
    public final Serializable payload;
    public final Object request;
    public final Object listener;

    public MultiActionRunnable(Object obj, Serializable serializable, Object obj2, Object obj3, int i) {
        this.action = i;
        this.owner = obj;
        this.payload = serializable;
        this.request = obj2;
        this.listener = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        switch (i) {
            case 0:
                // For action 0 the payload is the AtomicReference shared with
                // UploadBatchesCallback, the request is the app info and the listener is the zzoo
                // options.
                zznl client = (zznl) this.owner;
                AtomicReference atomicReference = (AtomicReference) this.payload;
                zzr appInfo = (zzr) this.request;
                zzoo options = (zzoo) this.listener;
                // The request runs while holding the reference's monitor, which the notifyAll
                // below requires.
                synchronized (atomicReference) {
                    try {
                        zzgb service = client.d;
                        if (service == null) {
                            zzic measurement = client.a;
                            zzgu logger = measurement.f;
                            zzic.l(logger);
                            logger.f.a("[sgtm] Failed to get upload batches; not connected to service");
                        } else {
                            // Results come back through UploadBatchesCallback, which receives the
                            // same client and reference.
                            service.m(appInfo, options, new UploadBatchesCallback(client, atomicReference));
                            client.s();
                        }
                    } catch (RemoteException e) {
                        zzic measurement = client.a;
                        zzgu logger = measurement.f;
                        zzic.l(logger);
                        logger.f.b("[sgtm] Failed to get upload batches; remote exception", e);
                        // The failed call yields no result, so threads waiting on the reference
                        // are woken here.
                        atomicReference.notifyAll();
                    }
                }
                return;
            default:
                // For other actions the owner is a Context, the payload is the ad unit string, the
                // request is an AdRequest whose field a is passed on, and the listener is the load
                // callback.
                AppOpenAd.AppOpenAdLoadCallback appOpenAdLoadCallback = (AppOpenAd.AppOpenAdLoadCallback) this.listener;
                AdRequest adRequest = (AdRequest) this.request;
                Context context = (Context) this.owner;
                String str = (String) this.payload;
                try {
                    zzbhh loader = new zzbhh(context, str, adRequest.a, appOpenAdLoadCallback);
                    loader.zza();
                    return;
                } catch (IllegalStateException e2) {
                    zzcaq.zza(context).zzh(e2, "AppOpenAd.load");
                    return;
                }
        }
    }
}
