package com.google.android.gms.cloudmessaging;

import android.content.Context;
import android.os.Bundle;

import app.tasks.PendingTask;

import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

/**
 * Stand-in for the cloud messaging Rpc of another Play services version, under the minified members
 * that the app's copied messaging code reads: b the context, c the metadata, b(bundle) the request
 * over the legacy path. There is no Play services here, so a request fails with
 * MISSING_INSTANCEID_SERVICE.
 */
public final class Rpc_2 {
    public final Context b;
    public final zzw_2 c = new zzw_2();

    public Rpc_2(Context context) {
        this.b = context;
    }

    public PendingTask b(Bundle bundle) {
        return new PendingTask(Tasks.forException(new IOException("MISSING_INSTANCEID_SERVICE")));
    }
}
