// Stand-in for an internal class of the Google Mobile Ads SDK, which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/** The SDK's future helpers: zzc is a future that failed with the given error. */
public final class zzhcy {
    private zzhcy() {
    }

    public static ListenableFuture zzc(Throwable error) {
        return Futures.immediateFailedFuture(error);
    }
}
