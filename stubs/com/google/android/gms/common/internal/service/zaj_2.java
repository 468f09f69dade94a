// Stand-in for a Play services internal of another version, under its minified name with _2 (the
// served jar holds a different class under the plain name). The app's kind-switch TaskCallbackHolder
// names it in branches that only that version of the library calls.
// This one is the binder proxy of the client-telemetry service.
package com.google.android.gms.common.internal.service;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa_2;

public class zaj_2 extends zaa_2 {
    public zaj_2(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
