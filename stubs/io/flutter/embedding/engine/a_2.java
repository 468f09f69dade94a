// Stand-in for the Flutter engine (io.flutter.*), which no registry here serves. Holds only the
// members that the app code calls; there is no Dart code to run.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.platform.j_2;

/** A Flutter engine: holds its Dart executor (c). */
public class a_2 {
    public final DartExecutor c;

    public a_2(Context context, Object flutterLoader, j_2 platformViewsController, boolean automaticallyRegisterPlugins,
            boolean waitForRestorationData) {
        this.c = new DartExecutor(new FlutterJNI(), context.getAssets());
    }
}
