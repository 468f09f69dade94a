// Stand-in for a Flutter plugin's registrar (minified as y7), which no registry here serves.
// No plugin is attached here, so the instance stays null.
package y7;

public final class h {
    private h() {
    }

    /** The attached plugin. */
    public static final class a_2 {
        public static Object c;

        private a_2() {
        }
    }
}
