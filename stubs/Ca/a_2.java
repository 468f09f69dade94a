// Stand-in for the Flutter engine (io.flutter.*, minified here as Ca), which no registry here serves.
package Ca;

/** The Dart executor: the messenger of the channels to Dart. */
public class a_2 implements Na.c_2 {

    /** A Dart entrypoint: the bundle path (a), the library (b, none) and the function (c). */
    public static final class b_2 {
        public final String a;
        public final String b;
        public final String c;

        public b_2(String pathToBundle, String functionName) {
            this.a = pathToBundle;
            this.b = null;
            this.c = functionName;
        }
    }
}
