// Stand-in for an internal class of the Google Mobile Ads SDK, which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.google.android.gms.ads.internal;

/** The SDK's service holder; [h] reports the SDK's own exceptions, which here are only logged; [c] its utilities. */
public final class zzt {
    public static final zzt D = new zzt();
    public final ExceptionReporter h = new ExceptionReporter();
    public final com.google.android.gms.ads.internal.util.zzs c = com.google.android.gms.ads.internal.util.zzs.l;

    public static final class ExceptionReporter {
        public void zzh(Throwable error, String where) {
            android.util.Log.w("Ads", where, error);
        }
    }
}
