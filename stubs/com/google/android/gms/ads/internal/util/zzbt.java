// Stand-in for an internal class of the Google Mobile Ads SDK, which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.google.android.gms.ads.internal.util;

import android.content.Context;

/** The SDK's HTTP GET pinger for a url; here [zzb] sends nothing. */
public final class zzbt {
    private final String url;

    public zzbt(Context context, String afmaVersion, String url, Object headers) {
        this.url = url;
    }

    public Object zzb() {
        android.util.Log.i("Ads", "ping not sent: " + url);
        return null;
    }
}
