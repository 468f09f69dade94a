// Stand-in for a Play services internal of another version, under its minified name with _2 (the
// served jar holds a different class under the plain name). The app's ActionHandler names it in a
// branch that only that version of the library calls.
// This one is the measurement library's consent state of one consent type.
package com.google.android.gms.measurement.internal;

public enum zzji_2 {
    UNINITIALIZED,
    POLICY,
    DENIED,
    GRANTED
}
