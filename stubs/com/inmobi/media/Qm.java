// Stand-in for an internal class of the InMobi ads SDK (com.inmobi.*), which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.inmobi.media;

public class Qm {
    public static Object a(Qm p0) {
        return null;
    }

    public static Object a(Qm p0, Oj p1, java.util.Map p2) {
        return null;
    }

    public static Object a(Qm p0, com.inmobi.ads.AdMetaInfo p1) {
        return null;
    }

    public static Object a(Qm p0, com.inmobi.ads.InMobiAdRequestStatus p1) {
        return null;
    }

    public static Object a(Qm p0, tm p1) {
        return null;
    }

    public static Object b(Qm p0) {
        return null;
    }

    public static Object c(Object p0) {
        return null;
    }
}
