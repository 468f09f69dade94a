// Stand-in for the Flutter engine (io.flutter.*), which no registry here serves. Holds only the
// members that the app code calls; there is no Dart code to run.
package io.flutter.plugin.platform;

/** The platform views controller that the engine is made with. */
public class j_2 {
    /** Called by the app's runnable with a flag; there is no engine, so it does nothing. */
    public void a(boolean flag) {
    }
}
