// Stand-in for a Play services internal of another version, under its minified name with _2 (the
// served jar holds a different class under the plain name). The app's TaskRunner names it in
// branches that only that version of the library calls.
// This one is the measurement library's stored state: r is the last app instance id it was given,
// l() the stored app id, k() clears what was stored for the old one (nothing is stored here).
package com.google.android.gms.measurement.internal;

public final class zzgi_2 {
    public String r;

    public String l() {
        return null;
    }

    public void k() {
    }
}
