// Stand-in for an internal class of the Google Mobile Ads SDK, which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.google.android.gms.ads.internal.overlay;

import com.google.android.gms.internal.ads.zzclm;

/** An ad overlay and its web view. */
public class zzm {
    public zzclm c;
}
