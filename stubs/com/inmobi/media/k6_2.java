// Stand-in for an internal class of the InMobi ads SDK (com.inmobi.*), which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.inmobi.media;

public class k6_2 {
    public static Object a(Integer p0, android.content.Context p1) {
        return null;
    }
}
