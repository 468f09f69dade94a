// Stand-in for an internal class of the Google Mobile Ads SDK, which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.google.android.gms.ads.internal.util.client;

/** A marker the SDK writes with its JSON. */
public final class zzl {
    public static final Object b = new Object();
}
