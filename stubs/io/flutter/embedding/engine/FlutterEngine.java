// Stand-in for the Flutter engine (io.flutter.*), which no registry here serves. Holds only the
// members that the app code calls; there is no Dart code to run.
package io.flutter.embedding.engine;

/** The engine that plugins are registered with. */
public class FlutterEngine {
}
