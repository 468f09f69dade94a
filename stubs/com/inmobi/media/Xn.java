// Stand-in for an internal class of the InMobi ads SDK (com.inmobi.*), which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.inmobi.media;

public class Xn {
    public static Object a(Xn p0) {
        return null;
    }

    public static Object b(Xn p0) {
        return null;
    }

    public static Object c(Xn p0) {
        return null;
    }

    public static Object d(Xn p0) {
        return null;
    }

    public static Object e(Xn p0) {
        return null;
    }

    public static Object f(Object p0) {
        return null;
    }

    public static Object g(Xn p0) {
        return null;
    }

    public static Object h(Xn p0) {
        return null;
    }

    public static Object i(Xn p0) {
        return null;
    }

    public static Object j(Xn p0) {
        return null;
    }

    public static Object k(Object p0) {
        return null;
    }

    public static Object l(Xn p0) {
        return null;
    }

    public static Object m(Xn p0) {
        return null;
    }

    public static Object n(Xn p0) {
        return null;
    }

    public static Object o(Xn p0) {
        return null;
    }
}
