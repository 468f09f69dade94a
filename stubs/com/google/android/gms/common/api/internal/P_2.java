// Stand-in for an internal class of an older Play services version (the state of a client that joins
// two connections), which the served play-services-base does not have. Holds only the members that the
// app's kind-switch code reads and writes; nothing in this build creates one or connects.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class P_2 {
    /** Told when a connection connects ([d]), fails ([g]) or is suspended ([h]). */
    public interface ConnectionCallbacks {
        void d(Bundle hint);

        void g(ConnectionResult result);

        void h(int cause, boolean closed);
    }

    /** A result still waiting to be reported; [X0] is true when it reports success. */
    public interface PendingResult {
        boolean X0();
    }

    public final Lock m = new ReentrantLock();
    public Bundle i;
    public ConnectionResult j;
    public PendingResult k;
    public boolean l;
    public GoogleApiClient.ConnectionCallbacks e;
    public ConnectionCallbacks b;

    /** Reports the joined result once both connections answered; with no connection here, there is nothing to report. */
    public void l() {
    }
}
