// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here serves.
// Holds only the members that the app code calls. No ad is ever loaded: every load reports "no fill"
// through the caller's own failure callback, so the app runs its no-ad path.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

/** The SDK's error reporter: logs what it is given. */
public final class zzcaq {
    private static final zzcaq INSTANCE = new zzcaq();

    public static zzcaq zza(Context context) {
        return INSTANCE;
    }

    public void zzh(Throwable e, String where) {
        Log.w("Ads", where, e);
    }
}
