// Stand-in for an internal class of the Google Mobile Ads SDK, which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.google.android.gms.internal.ads;

import android.widget.ImageView;

/** Told the scale type of a native ad's media view. */
public interface zzbmj {
    void zza(ImageView.ScaleType scaleType);
}
