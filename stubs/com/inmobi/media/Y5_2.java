// Stand-in for an internal class of the InMobi ads SDK (com.inmobi.*), which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.inmobi.media;

public final class Y5_2 {
    /** The SDK's shared component that the app's lazy initialiser asks for. */
    public static Y5_2 D() {
        return new Y5_2();
    }

    public static Y5_2 C() {
        return new Y5_2();
    }

    public static Y5_2 c() {
        return new Y5_2();
    }

    public static Y5_2 d() {
        return new Y5_2();
    }
}
