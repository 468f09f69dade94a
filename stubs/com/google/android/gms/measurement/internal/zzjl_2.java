// Stand-in for a Play services internal of another version, under its minified name with _2 (the
// served jar holds the plain name package-private). The app's ActionHandler names it in a branch
// that only that version of the library calls.
// This one reads the measurement library's consent settings: e(c) is the consent state written as c.
package com.google.android.gms.measurement.internal;

public final class zzjl_2 {
    private zzjl_2() {
    }

    public static zzji_2 e(char c) {
        switch (c) {
            case '+':
                return zzji_2.POLICY;
            case '0':
                return zzji_2.DENIED;
            case '1':
                return zzji_2.GRANTED;
            default:
                return zzji_2.UNINITIALIZED;
        }
    }
}
