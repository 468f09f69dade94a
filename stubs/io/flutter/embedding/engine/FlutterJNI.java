// Stand-in for the Flutter engine (io.flutter.*), which no registry here serves. Holds only the
// members that the app code calls; there is no Dart code to run.
package io.flutter.embedding.engine;

import android.content.res.AssetManager;

import java.util.List;

/** The bridge to the native engine. There is no native engine here, so running a bundle does nothing. */
public class FlutterJNI {
    public void runBundleAndSnapshotFromLibrary(String bundlePath, String entrypointFunctionName,
            String pathToEntrypointFunction, AssetManager assetManager, List<String> entrypointArgs) {
    }
}
