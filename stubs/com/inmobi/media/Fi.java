// Stand-in for an internal class of the InMobi ads SDK (com.inmobi.*), which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.inmobi.media;

public class Fi {
    public static Object a(Fi p0, Ai p1) {
        return null;
    }

    public static Object a(Fi p0, qi p1) {
        return null;
    }

    public static Object a(Object p0, Object p1) {
        return null;
    }

    public static Object a(kotlin.jvm.functions.Function1 p0, Fi p1) {
        return null;
    }

    public static Object b(Fi p0, Object p1, Object p2, Object p3) {
        return null;
    }

    public static Object b(Object p0, Object p1) {
        return null;
    }

    public static Object b(kotlin.jvm.functions.Function1 p0, Fi p1) {
        return null;
    }
}
