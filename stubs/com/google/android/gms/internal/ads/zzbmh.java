// Stand-in for an internal class of the Google Mobile Ads SDK, which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.MediaContent;

/** Told the media content of a native ad view. */
public interface zzbmh {
    void zza(MediaContent content);
}
