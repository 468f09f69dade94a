// Stand-in for a Flutter plugin's registrar (minified as y7), which no registry here serves.
package y7;

public final class d_2 {
    /** The attached plugin's channel; none is attached here. */
    public static Object c;

    private d_2() {
    }
}
