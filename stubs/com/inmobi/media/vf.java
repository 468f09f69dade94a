// Stand-in for an internal class of the InMobi ads SDK (com.inmobi.*), which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.inmobi.media;

public class vf {
    public static Object a(vf p0) {
        return null;
    }

    public static Object b(vf p0) {
        return null;
    }

    public static Object c(vf p0) {
        return null;
    }

    public static Object d(vf p0) {
        return null;
    }

    public static Object e(vf p0) {
        return null;
    }

    public static Object f(Object p0) {
        return null;
    }

    public static Object g(Object p0) {
        return null;
    }

    public static Object h(vf p0) {
        return null;
    }
}
