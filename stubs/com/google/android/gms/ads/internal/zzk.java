// Stand-in for an internal class of the Google Mobile Ads SDK, which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.google.android.gms.ads.internal;

/** The SDK's request timings; [h] records how long a request with a code took. */
public class zzk {
    public final Timings h = new Timings();

    public static final class Timings {
        public void zzb(int code, long durationMillis) {
        }

        public void zzf(int code, long durationMillis, String message) {
        }
    }
}
