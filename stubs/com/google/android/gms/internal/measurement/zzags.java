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
    public static long zzA() { return 0L; }
    public static long zzB() { return 0L; }
    public static long zzC() { return 0L; }
    public static long zzE() { return 0L; }
    public static long zzF() { return 0L; }
    public static long zzG() { return 0L; }
    public static long zzI() { return 0L; }
    public static long zzK() { return 0L; }
    public static long zzO() { return 0L; }
    public static long zzP() { return 0L; }
    public static long zzU() { return 0L; }
    public static long zzW() { return 0L; }
    public static long zzY() { return 0L; }
    public static long zzaa() { return 0L; }
    public static long zzae() { return 0L; }
    public static long zzah() { return 0L; }
    public static long zzaj() { return 0L; }
    public static long zzal() { return 0L; }
    public static long zzaq() { return 0L; }
    public static long zzau() { return 0L; }
    public static long zzaw() { return 0L; }
    public static long zzb() { return 0L; }
    public static long zzd() { return 0L; }
    public static long zze() { return 0L; }
    public static long zzj() { return 0L; }
    public static long zzk() { return 0L; }
    public static long zzl() { return 0L; }
    public static long zzq() { return 0L; }
    public static long zzr() { return 0L; }
    public static long zzt() { return 0L; }
    public static long zzx() { return 0L; }
}
