// Stand-in for an internal class of the Google Mobile Ads SDK, which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.zzbjg;

/** The SDK's settings; [c] reads flags, which all keep their default values here. */
public final class zzba {
    public static final zzba e = new zzba();
    public final Flags c = new Flags();

    public static final class Flags {
        public Object zzd(zzbjg.Flag flag) {
            return flag.defaultValue;
        }
    }
}
