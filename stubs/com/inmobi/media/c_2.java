// Stand-in for an internal class of the InMobi ads SDK (com.inmobi.*), which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.inmobi.media;

public class c_2 {
    public static Object a(c_2 p0, T5_2 p1) {
        return null;
    }
}
