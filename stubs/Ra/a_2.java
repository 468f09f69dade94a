// Stand-in for the Flutter engine (io.flutter.*, minified here as Ra), which no registry here serves.
package Ra;

import android.os.Trace;

/** Trace sections: b(name) begins one (the caller ends it with Trace.endSection). */
public final class a_2 {
    private a_2() {
    }

    public static void b(String name) {
        Trace.beginSection(name);
    }
}
