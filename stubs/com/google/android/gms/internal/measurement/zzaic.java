// Stand-in for a Google Analytics for Firebase (measurement) flag holder of a Play services version
// not on the classpath. Server-side flags are not available: the flag answers false.
package com.google.android.gms.internal.measurement;

public final class zzaic {
    private zzaic() {
    }

    public static boolean zzc() { return false; }
    public static boolean zza() { return false; }
    public static boolean zzb() { return false; }
    public static boolean zze() { return false; }
    public static boolean zzf() { return false; }
}
