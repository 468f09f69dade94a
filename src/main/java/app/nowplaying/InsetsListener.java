/*
 * Window-insets listener that runs a check on the view, fetches its layout params through
 * SettingsCallbacks, and writes the inset's top value into them.
 */
package app.nowplaying;

import app.dispatch4.SettingsCallbacks;
import app.feedback.MultiActionHandler;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import android.view.View;
import android.view.ViewGroup;

public final class InsetsListener implements OnApplyWindowInsetsListener {
    public InsetsListener() {
    }

    // Applies the status bar inset (type 1) as top margin and consumes the insets
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        MultiActionHandler.checkViewAndKeys("", "", v, "", "");
        Insets topInsets = insets.getInsets(1);
        ViewGroup.LayoutParams layoutParams;
        layoutParams =  SettingsCallbacks.getLayoutParamsFor("", "", topInsets, v);
        // The view's layout params must be MarginLayoutParams, otherwise this cast throws
        // ClassCastException. For example, a 24 px inset gives topMargin 24.
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
        marginParams.topMargin = topInsets.top;
        v.setLayoutParams(marginParams);
        // Returning CONSUMED means the view's children receive no insets from this dispatch.
        return WindowInsetsCompat.CONSUMED;
    }


}
