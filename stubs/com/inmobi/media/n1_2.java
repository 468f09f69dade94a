// Stand-in for an internal class of the InMobi ads SDK (com.inmobi.*), which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.inmobi.media;

public class n1_2 {
    public static Object a(n1_2 p0) {
        return null;
    }

    public static Object a(n1_2 p0, B6_2 p1) {
        return null;
    }

    public static Object b(Object p0) {
        return null;
    }

    public static Object c(Object p0) {
        return null;
    }

    public static Object d(n1_2 p0) {
        return null;
    }

    public static Object e(n1_2 p0) {
        return null;
    }
}
