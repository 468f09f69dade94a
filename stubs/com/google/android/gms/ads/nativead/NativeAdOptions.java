// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here serves.
// Holds only the members that the app code calls. No ad is ever loaded: every load reports "no fill"
// through the caller's own failure callback, so the app runs its no-ad path.
package com.google.android.gms.ads.nativead;

/** Options of a native request: a return-urls-for-images, b media aspect ratio, c multiple images, e AdChoices placement. */
public final class NativeAdOptions {
    public final boolean a;
    public final int b;
    public final boolean c;
    public final int e;

    NativeAdOptions(Builder builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
        this.e = builder.e;
    }

    public static final class Builder {
        public boolean a;
        public int b;
        public boolean c;
        public int e = 1;

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
