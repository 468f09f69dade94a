// Stand-in for an internal class of the Google Mobile Ads SDK, which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nonagon.signalgeneration.zzbc;

/** Gets the result of a signal request; the stand-in drops it. */
public class zzdml {
    public void zza(zzbc result) {
    }

    public void zzb(String error) {
    }
}
