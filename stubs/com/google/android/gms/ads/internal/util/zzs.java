// Stand-in for an internal class of the Google Mobile Ads SDK, which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.google.android.gms.ads.internal.util;

/** The SDK's utilities; [l] is their shared instance. */
public final class zzs {
    public static final zzs l = new zzs();
}
