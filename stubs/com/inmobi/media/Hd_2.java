// Stand-in for an internal class of the InMobi ads SDK (com.inmobi.*), which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.inmobi.media;

public class Hd_2 {
    public static Object b(Hd_2 p0, com.inmobi.ads.InMobiNative p1) {
        return null;
    }

    public static Object c(Hd_2 p0, com.inmobi.ads.InMobiNative p1) {
        return null;
    }

    public static Object d(Hd_2 p0, com.inmobi.ads.InMobiNative p1) {
        return null;
    }

    public static Object e(Hd_2 p0, com.inmobi.ads.InMobiNative p1) {
        return null;
    }

    public static Object f(Hd_2 p0, com.inmobi.ads.InMobiNative p1) {
        return null;
    }

    public static Object h(Hd_2 p0, com.inmobi.ads.InMobiNative p1) {
        return null;
    }
}
