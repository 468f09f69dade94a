// Stand-in for an internal class of the InMobi ads SDK (com.inmobi.*), which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.inmobi.media;

public class Ej {
    public static Object A() {
        return null;
    }

    public static Object a(Ej p0) {
        return null;
    }

    public static Object a(Ej p0, boolean p1) {
        return null;
    }

    public static Object a(Mj p0) {
        return null;
    }

    public static Object a(org.json.JSONObject p0) {
        return null;
    }

    public static Object b(Mj p0) {
        return null;
    }

    public static Object b(Object p0) {
        return null;
    }

    public static Object c(Mj p0) {
        return null;
    }

    public static Object c(Ej p0) {
        return null;
    }

    public static Object m(String p0) {
        return null;
    }
}
