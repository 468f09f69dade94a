// Stand-in for an internal class of the InMobi ads SDK (com.inmobi.*), which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.inmobi.media;

public class Rn {
    public static Object a(org.xmlpull.v1.XmlPullParser p0, Rn p1) {
        return null;
    }

    public static Object e(org.xmlpull.v1.XmlPullParser p0, Rn p1) {
        return null;
    }

    public static Object h(org.xmlpull.v1.XmlPullParser p0, Rn p1) {
        return null;
    }
}
