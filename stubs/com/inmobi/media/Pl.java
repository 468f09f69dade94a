// Stand-in for an internal class of the InMobi ads SDK (com.inmobi.*), which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.inmobi.media;

public final class Pl {
    /** The SDK's shared component that the app's lazy initialiser asks for. */
    public static Pl f() {
        return new Pl();
    }

    public static Pl d() {
        return new Pl();
    }

    public static Pl k() {
        return new Pl();
    }

    public static Pl g() {
        return new Pl();
    }

    /** The SDK's value for [source]; the stand-in has none. */
    public static Object a(Fa_2 source) {
        return null;
    }
}
