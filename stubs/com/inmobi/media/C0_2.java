// Stand-in for an internal class of the InMobi ads SDK (com.inmobi.*), which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.inmobi.media;

public class C0_2 {
    public static Object a(C0_2 p0) {
        return null;
    }

    public static Object b(C0_2 p0) {
        return null;
    }
}
