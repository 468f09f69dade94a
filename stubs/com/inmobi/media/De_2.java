// Stand-in for an internal class of the InMobi ads SDK (com.inmobi.*), which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.inmobi.media;

public class De_2 {
    public static Object a(De_2 p0) {
        return null;
    }

    public static Object b(De_2 p0) {
        return null;
    }
}
