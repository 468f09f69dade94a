// Stand-in for an internal class of the Google Mobile Ads SDK, which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.google.android.gms.ads.internal.util.client;

/** The SDK's HTTP pinger: [zza] sends a ping to a url and answers how it went. */
public interface zze {
    zzt zza(String url);
}
