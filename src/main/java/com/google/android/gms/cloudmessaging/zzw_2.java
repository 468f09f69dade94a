package com.google.android.gms.cloudmessaging;

/**
 * Stand-in for the cloud messaging metadata of another Play services version (zzw): b() the
 * Play services version, a() whether the instance-id service is there. No Play services here: 0.
 */
public final class zzw_2 {
    public int a() {
        return 0;
    }

    public int b() {
        return 0;
    }
}
