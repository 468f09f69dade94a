// Stand-in for an internal class of the Google Mobile Ads SDK, which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzhcf;
import com.google.common.util.concurrent.Futures;

/** The ad signal generator: x2 makes the step that would gather an ad request's signals; here it fails. */
public class zzap {
    public Object b;
    /** The signal reporter, the count of webview set-up attempts, and whether the set-up succeeded. */
    public Object k;
    public final java.util.concurrent.atomic.AtomicInteger C = new java.util.concurrent.atomic.AtomicInteger();
    public final java.util.concurrent.atomic.AtomicBoolean B = new java.util.concurrent.atomic.AtomicBoolean();

    /** Would set up the signal-collection webview again; with no SDK here there is nothing to set up. */
    public void v2() {
    }

    public zzhcf x2(Object request, Object adUnit, String format, Object extras1, Object extras2, Bundle extras) {
        return () -> Futures.immediateFailedFuture(new IllegalStateException("no ads SDK in this build"));
    }
}
