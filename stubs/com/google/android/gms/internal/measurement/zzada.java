// Stand-in for an internal class of Google Play services measurement (protobuf writer), which
// the served library does not expose under this name.
package com.google.android.gms.internal.measurement;

public final class zzada {
    /** The number of bytes a value takes as a varint. */
    public static int zzE(int value) {
        if ((value & (~0 << 7)) == 0) return 1;
        if ((value & (~0 << 14)) == 0) return 2;
        if ((value & (~0 << 21)) == 0) return 3;
        if ((value & (~0 << 28)) == 0) return 4;
        return 5;
    }
}
