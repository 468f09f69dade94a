// Stand-in for an internal class of the Google Mobile Ads SDK, which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

/** A step that starts an asynchronous ad task. */
public interface zzhcf {
    ListenableFuture zza();
}
