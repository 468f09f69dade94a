// Stand-in for a Google Analytics for Firebase (measurement) flag holder of a Play services version
// not on the classpath. Server-side flags are not available: the flag answers false.
package com.google.android.gms.internal.measurement;

public final class zzaii {
    private zzaii() {
    }

    public static boolean zza() { return false; }
}
