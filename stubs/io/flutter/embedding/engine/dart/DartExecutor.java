// Stand-in for the Flutter engine (io.flutter.*), which no registry here serves. Holds only the
// members that the app code calls; there is no Dart code to run.
package io.flutter.embedding.engine.dart;

import android.content.res.AssetManager;

import io.flutter.embedding.engine.FlutterJNI;

/** Runs Dart entrypoints: the native bridge (a), the assets (b) and whether it runs one (e). */
public class DartExecutor extends Ca.a_2 {
    public final FlutterJNI a;
    public final AssetManager b;
    public boolean e;

    public DartExecutor(FlutterJNI flutterJNI, AssetManager assetManager) {
        this.a = flutterJNI;
        this.b = assetManager;
    }
}
