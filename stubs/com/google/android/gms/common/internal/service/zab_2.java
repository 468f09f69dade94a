// Stand-in for a Play services internal of another version, under its minified name with _2 (the
// served jar holds a different class under the plain name). The app's kind-switch TaskCallbackHolder
// names it in branches that only that version of the library calls.
// This one is the client of the client-telemetry service.
package com.google.android.gms.common.internal.service;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.BaseGmsClient;

public abstract class zab_2 extends BaseGmsClient<IInterface> implements Api.AnyClient {
    protected zab_2(Context context, Looper looper) {
        super(context, looper, 270, null, null, null);
    }
}
