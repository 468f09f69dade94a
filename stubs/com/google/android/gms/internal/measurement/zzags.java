// Stand-in for a Google Analytics for Firebase (measurement) flag holder of a Play services version
// not on the classpath. Server-side flags are not available: every flag answers 0.
package com.google.android.gms.internal.measurement;

public final class zzags {
    private zzags() {
    }

    public static long zzas() { return 0L; }
    public static long zzo() { return 0L; }
    public static long zzy() { return 0L; }
    public static long zzp() { return 0L; }
    public static long zzax() { return 0L; }
    public static long zzJ() { return 0L; }
    public static long zzD() { return 0L; }
    public static long zzN() { return 0L; }
    public static long zzH() { return 0L; }
    public static long zzm() { return 0L; }
}
