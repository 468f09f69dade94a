// Stand-in for an internal class of the UMP consent SDK (protobuf writer), which is not here.
package com.google.android.gms.internal.consent_sdk;

public final class zzpv {
    /** The number of bytes a value takes as a varint. */
    public static int zzC(int value) {
        if ((value & (~0 << 7)) == 0) return 1;
        if ((value & (~0 << 14)) == 0) return 2;
        if ((value & (~0 << 21)) == 0) return 3;
        if ((value & (~0 << 28)) == 0) return 4;
        return 5;
    }
}
