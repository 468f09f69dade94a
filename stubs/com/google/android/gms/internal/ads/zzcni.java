// Stand-in for an internal class of the Google Mobile Ads SDK, which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.google.android.gms.internal.ads;

/** Told that an ad web view finished loading. */
public interface zzcni {
    void zza(boolean success, int code, String first, String second);
}
