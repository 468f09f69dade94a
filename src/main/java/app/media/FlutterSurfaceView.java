/*
 * A SurfaceView that implements the Flutter renderer surface interface with empty pause and a
 * methods and no attached renderer. It reports its on-screen rectangle as non-transparent when
 * fully opaque.
 */
package app.media;

import android.graphics.Region;
import android.view.SurfaceView;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

public final class FlutterSurfaceView extends SurfaceView implements io.flutter.embedding.engine.renderer.d_2 {

    public boolean flutterAttached;

    @Override
    public final void pause() {
    }

    @Override
    public final void a() {
    }

    protected FlutterSurfaceView() {
        super(null);
    }

    /**
     * Every call throws, whatever the current state.
     */
    public final void connectSurfaceToRenderer() {
        throw new IllegalStateException(
                "connectSurfaceToRenderer() should only be called when flutterRenderer and"
                        + " getHolder() are non-null."
        );
    }

    @Override
    public final boolean gatherTransparentRegion(Region region) {
        // A view with alpha below 1 leaves the region unchanged and reports that it added nothing.
        if (this.getAlpha() < 1.0f) {
            return false;
        }
        int[] location = new int[2];
        this.getLocationInWindow(location);
        // DIFFERENCE removes the view's window rectangle from the transparent region; for example,
        // a 100 by 50 view at (10, 20) removes (10, 20) to (110, 70).
        region.op(
                location[0],
                location[1],
                location[0] + this.getRight() - this.getLeft(),
                location[1] + this.getBottom() - this.getTop(),
                android.graphics.Region.Op.DIFFERENCE
        );
        return true;
    }

    @Override
    public FlutterRenderer getAttachedRenderer() {
        return null;
    }
}
