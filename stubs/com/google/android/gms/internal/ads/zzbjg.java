// Stand-in for an internal class of the Google Mobile Ads SDK, which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.google.android.gms.internal.ads;

/** The SDK's flags, each with its default value. */
public final class zzbjg {
    public static final Flag zznh = new Flag(Boolean.FALSE);
    public static final Flag zzlp = new Flag(Boolean.FALSE);
    public static final Flag zzlq = new Flag(0);

    /** A flag and the value it has when nothing overrides it. */
    public static final class Flag {
        public final Object defaultValue;

        public Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }
    }
}
