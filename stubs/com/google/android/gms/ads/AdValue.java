// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here serves.
// Holds only the members that the app code calls. No ad is ever loaded: every load reports "no fill"
// through the caller's own failure callback, so the app runs its no-ad path.
package com.google.android.gms.ads;

/** The paid value of an impression: precision type (a), micros (b), currency (c). */
public final class AdValue {
    public final int a;
    public final long b;
    public final String c;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.a = precisionType;
        this.c = currencyCode;
        this.b = valueMicros;
    }

    public int getPrecisionType() {
        return a;
    }

    public long getValueMicros() {
        return b;
    }

    public String getCurrencyCode() {
        return c;
    }
}
