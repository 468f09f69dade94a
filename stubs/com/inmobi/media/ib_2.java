// Stand-in for an internal class of the InMobi ads SDK (com.inmobi.*), which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.inmobi.media;

public class ib_2 {
    public static Object a(ib_2 p0) {
        return null;
    }

    public static Object a(ib_2 p0, B6_2 p1) {
        return null;
    }

    public static Object b(ib_2 p0) {
        return null;
    }

    public static Object d(ib_2 p0) {
        return null;
    }
}
