// Stand-in for an internal class of the InMobi ads SDK (com.inmobi.*), which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.inmobi.media;

public class Ld_2 {
    public static Object a(Ld_2 p0) {
        return null;
    }

    public static Object b(Ld_2 p0) {
        return null;
    }

    public static Object c(Ld_2 p0) {
        return null;
    }

    public static Object d(Ld_2 p0) {
        return null;
    }

    public static Object e(Object p0) {
        return null;
    }
}
