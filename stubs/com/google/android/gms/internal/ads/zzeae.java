// Stand-in for an internal class of the Google Mobile Ads SDK, which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.google.android.gms.internal.ads;

/** Records when named steps of an ad request happened. */
public class zzeae {
    private final java.util.Map<String, Long> times = new java.util.HashMap<>();

    public void zzf(String key, long timeMillis) {
        times.put(key, timeMillis);
    }
}
