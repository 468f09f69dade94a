// Stand-in for an internal class of the Google Mobile Ads SDK, which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.google.android.gms.internal.ads;

/** An event of an ad overlay: its code and its text. */
public class zzgsv {
    private final int code;
    private final String text;

    public zzgsv(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public int zza() {
        return code;
    }

    public String zzb() {
        return text;
    }
}
