// Stand-in for an internal class of the InMobi ads SDK (com.inmobi.*), which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.inmobi.media;

public class Sk {
    public static Object c(Sk p0) {
        return null;
    }

    public static Object d(Sk p0) {
        return null;
    }

    public static Object e(Sk p0) {
        return null;
    }

    public static Object f(Sk p0) {
        return null;
    }

    public static Object g(Sk p0) {
        return null;
    }

    public static Object h(Object p0) {
        return null;
    }

    public static Object i(Sk p0) {
        return null;
    }

    public static Object l(Sk p0) {
        return null;
    }

    public static Object m(Sk p0) {
        return null;
    }

    public static Object n(Sk p0) {
        return null;
    }

    public static Object o(Sk p0) {
        return null;
    }

    public static Object p(Sk p0) {
        return null;
    }

    public static Object q(Sk p0) {
        return null;
    }

    public static Object r(Sk p0) {
        return null;
    }

    public static Object s(Object p0) {
        return null;
    }
}
