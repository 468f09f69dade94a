// Stand-in for an internal class of the InMobi ads SDK (com.inmobi.*), which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.inmobi.media;

public class t2_2 {
    public static Object a(t2_2 p0, B6_2 p1) {
        return null;
    }

    public static Object b(t2_2 p0) {
        return null;
    }

    public static Object c(t2_2 p0) {
        return null;
    }

    public static Object d(t2_2 p0) {
        return null;
    }

    public static Object e(Object p0) {
        return null;
    }
}
