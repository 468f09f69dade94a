// Stand-in for a Play services internal of another version, under its minified name with _2 (the
// served jar holds a different class under the plain name). The app's DispatchTask and TaskRunner
// name it in branches that only that version of the library calls.
// This one is the measurement library's event front: a is its component, w(...) sets whether
// measurement is enabled, j(...) logs an event (measurement is off here, so both do nothing).
package com.google.android.gms.measurement.internal;

public final class zzlj_2 {
    public final zzic_2 a = new zzic_2();

    public void w(Boolean enabled, boolean fromSettings) {
    }

    public void j(String origin, String name, android.os.Bundle params) {
    }
}
