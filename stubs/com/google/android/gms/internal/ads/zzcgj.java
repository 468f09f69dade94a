// Stand-in for an internal class of the Google Mobile Ads SDK, which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/** The SDK's executors. */
public final class zzcgj {
    public static final Executor zzf = Runnable::run;
}
