// Stand-in for a Play services internal of another version, under its minified name with _2 (the
// served jar holds a different class under the plain name). The app's TaskRunner names it in a
// branch that only that version of the library calls.
// This one is the connection to the measurement service: c is its client, whose q(...) is told that
// the service went away (no service is bound here, so it does nothing).
package com.google.android.gms.measurement.internal;

import android.content.ComponentName;

public final class zznf_2 {
    public final Client c = new Client();

    public static final class Client {
        public void q(ComponentName name) {
        }
    }
}
