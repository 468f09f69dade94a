// Stand-in for an internal class of the InMobi ads SDK (com.inmobi.*), which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.inmobi.media;

public class sm {
    public static Object a(sm p0, f3_2 p1) {
        return null;
    }
}
