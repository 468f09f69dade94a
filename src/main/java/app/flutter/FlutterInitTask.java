package app.flutter;

/**
 * The start of the Flutter engine's loader: loader.flutterJNI is its native side. There is no
 * Flutter engine in this build, so prefetching its fonts does nothing.
 */
public final class FlutterInitTask {
    public final Loader loader = new Loader();

    /** The engine's loader; flutterJNI is its native side. */
    public static final class Loader {
        public final FlutterJni flutterJNI = new FlutterJni();
    }

    /** The engine's native side. */
    public static final class FlutterJni {
        public void prefetchDefaultFontManager() {
        }
    }
}
