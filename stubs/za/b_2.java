// Stand-in for the Flutter engine (io.flutter.*, minified here as za), which no registry here serves.
package za;

/** The engine's injector: a() is the instance, a its loader. */
public final class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public final Loader a = new Loader();

    public static b_2 a() {
        return INSTANCE;
    }

    /** The loader of the Flutter app: d its application info. */
    public static final class Loader {
        public final AppInfo d = new AppInfo();
    }

    /** Where the Flutter app's assets lie (b). */
    public static final class AppInfo {
        public final String b = "flutter_assets";
    }
}
