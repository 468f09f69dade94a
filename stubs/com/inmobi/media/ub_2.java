// Stand-in for an internal class of the InMobi ads SDK (com.inmobi.*), which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.inmobi.media;

public class ub_2 {
    public static Object a(ub_2 p0) {
        return null;
    }

    public static Object a(ub_2 p0, Jg p1, Ej p2) {
        return null;
    }

    public static Object a(ub_2 p0, Of p1) {
        return null;
    }

    public static Object b(ub_2 p0, String p1) {
        return null;
    }

    public static Object c(ub_2 p0) {
        return null;
    }

    public static Object f(Object p0, Object p1, Object p2) {
        return null;
    }
}
