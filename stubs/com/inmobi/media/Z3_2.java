// Stand-in for an internal class of the InMobi ads SDK (com.inmobi.*), which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.inmobi.media;

public class Z3_2 {
    public static Object a(Z3_2 p0, Object p1) {
        return null;
    }

    public static Object a(Z3_2 p0, android.view.ViewGroup p1, Jq p2) {
        return null;
    }
}
