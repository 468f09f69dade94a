/*
 * A one-shot listener that waits for the Flutter renderer's callback and then tears down the
 * temporary image view. On b it unregisters itself, runs the detach action, and then closes and
 * removes the FlutterImageView held in the flutter view's a field. It does this only when the
 * view's b field is not a FlutterImageView.
 */
package app.media;

import app.ui.helpers.DispatchRunnable;
import io.flutter.embedding.android.FlutterImageView;
import io.flutter.embedding.engine.renderer.FlutterRenderer;

public final class FlutterViewRemover implements io.flutter.embedding.engine.renderer.c_2 {

    public final io.flutter.embedding.android.a_2 flutterView;

    public final FlutterRenderer renderer;

    public final DispatchRunnable onDetach;

    public FlutterViewRemover(io.flutter.embedding.android.a_2 flutterView, FlutterRenderer flutterRenderer, DispatchRunnable detach) {
        this.flutterView = flutterView;
        this.renderer = flutterRenderer;
        this.onDetach = detach;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
        // Unregistering first means later renderer events do not call b again.
        this.renderer.a.removeIsDisplayingFlutterUiListener(this);
        this.onDetach.run();
        if (!(this.flutterView.b instanceof FlutterImageView)) {
            FlutterImageView flutterImageView = this.flutterView.a;
            if (flutterImageView != null) {
                flutterImageView.d();
                // The field is read again because d() may have cleared it.
                flutterImageView = this.flutterView.a;
                if (flutterImageView != null) {
                    flutterImageView.a_5.close();
                    this.flutterView.removeView(this.flutterView.a);
                    // Clearing the field makes a repeat teardown skip this block.
                    this.flutterView.a = null;
                }
            }
        }
    }
}
