// Stand-in for an internal class of the Google Mobile Ads SDK, which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.google.android.gms.internal.ads;

/** Told how a future ended: [zza] with its failure, [zzb] with its result. */
public interface zzhcv<T> {
    void zza(Throwable error);

    void zzb(T result);
}
