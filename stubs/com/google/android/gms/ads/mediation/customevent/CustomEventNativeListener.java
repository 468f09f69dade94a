// Stand-in for an internal class of the Google Mobile Ads SDK, which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.google.android.gms.ads.mediation.customevent;

/** Told the outcome of a custom event's native ad load. */
public interface CustomEventNativeListener {
}
