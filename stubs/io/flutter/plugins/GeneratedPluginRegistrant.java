// Stand-in for the Flutter engine (io.flutter.*), which no registry here serves. Holds only the
// members that the app code calls; there is no Dart code to run.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/** Registers the app's Flutter plugins with an engine; there are none here. */
public final class GeneratedPluginRegistrant {
    private GeneratedPluginRegistrant() {
    }

    public static void registerWith(FlutterEngine engine) {
    }
}
