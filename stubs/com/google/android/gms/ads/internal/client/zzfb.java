// Stand-in for an internal class of the Google Mobile Ads SDK, which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.MediaContent;

/** The SDK's media content; [a] is the remote content handed to the view's delegate. */
public final class zzfb implements MediaContent {
    public final Object a;

    public zzfb(Object a) {
        this.a = a;
    }
}
