// Stand-in for a Google Analytics for Firebase (measurement) flag holder of a Play services version
// not on the classpath. Server-side flags are not available: every flag answers 0.
package com.google.android.gms.internal.measurement;

public final class zzagv {
    private zzagv() {
    }

    public static long zza() { return 0L; }
}
