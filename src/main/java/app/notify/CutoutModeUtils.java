package app.notify;

import android.view.WindowManager;

/**
 * Utilities for display cutout layout modes.
 */
public final class CutoutModeUtils {

    public static void noOp() {}

    /** Sets the layout in display cutout mode to short edges (1). */
    public static void setCutoutAlways(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = 1;
    }

    /** Sets the layout in display cutout mode to default (0). */
    public static void setCutoutNever(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = 0;
    }
}
