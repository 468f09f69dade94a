/*
 * Forwards two platform calls: it sets one inset type on a WindowInsets builder, and it calls
 * setSystemBarsAppearance on a controller with zero for both appearance and mask.
 */
package app.recyclebin;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public final class WindowInsetsHelper {
    public static void setInsets(WindowInsets.Builder builder, int type, Insets insets) {
        builder.setInsets(type, insets);
    }

    public static void resetSystemBarsAppearance(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 0);
    }
}
