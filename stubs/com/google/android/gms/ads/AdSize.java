// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here serves.
// Holds only the members that the app code calls. No ad is ever loaded: every load reports "no fill"
// through the caller's own failure callback, so the app runs its no-ad path.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.TypedValue;

/** A banner size in dp: width (a) and height (b); d marks an anchored adaptive size. */
public final class AdSize {
    /** BANNER, 320x50. */
    public static final AdSize i = new AdSize(320, 50);
    /** INVALID, 0x0. */
    public static final AdSize k = new AdSize(0, 0);

    public final int a;
    public final int b;
    public boolean d;

    public AdSize(int width, int height) {
        this.a = width;
        this.b = height;
    }

    public int getWidth() {
        return a;
    }

    public int getHeight() {
        return b;
    }

    /** Height in pixels. */
    public int a(Context context) {
        return toPx(context, b);
    }

    /** Width in pixels. */
    public int b(Context context) {
        return toPx(context, a);
    }

    private static int toPx(Context context, int dp) {
        if (context == null) {
            return dp;
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
