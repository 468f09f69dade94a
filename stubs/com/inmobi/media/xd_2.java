// Stand-in for an internal class of the InMobi ads SDK (com.inmobi.*), which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.inmobi.media;

public class xd_2 {
    public static Object a(f3_2 p0, xd_2 p1) {
        return null;
    }

    public static Object a(int[] p0, f3_2 p1) {
        return null;
    }
}
