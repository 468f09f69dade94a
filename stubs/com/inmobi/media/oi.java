// Stand-in for an internal class of the InMobi ads SDK (com.inmobi.*), which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.inmobi.media;

public class oi {
    public static Object a(kotlin.jvm.functions.Function1 p0, Object p1) {
        return null;
    }

    public static Object b(kotlin.jvm.functions.Function1 p0) {
        return null;
    }

    /** Hands {@code p1} to the app's callback {@code p0}. */
    public static Object b(kotlin.jvm.functions.Function1 p0, Object p1) {
        return p0.invoke(p1);
    }

    public static Object d(Object p0, Object p1) {
        return null;
    }

    public static Object e(Object p0, Object p1) {
        return null;
    }

    public static Object f(Object p0, Object p1) {
        return null;
    }

    public static Object g(kotlin.jvm.functions.Function1 p0) {
        return null;
    }

    /** The app's click lambdas go through here: runs p0 on the clicked view. */
    public static Object g(kotlin.jvm.functions.Function1 p0, Object p1) {
        return p0.invoke(p1);
    }

    public static Object h(Object p0, Object p1) {
        return null;
    }
}
