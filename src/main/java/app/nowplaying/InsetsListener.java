package app.nowplaying;

import app.dispatch4.SettingsCallbacks;
import app.feedback.MultiActionHandler;
import app.graphics.Insets;
import app.viewcompat.OnApplyWindowInsetsListener;
import app.viewcompat.WindowInsetsCompat;

import android.view.View;
import android.view.ViewGroup;

public final class InsetsListener implements OnApplyWindowInsetsListener {
    public InsetsListener() {
    }

    // Applies the status bar inset (type 1) as top margin and consumes the insets
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        MultiActionHandler.checkViewAndKeys("", "", v, "", "");
        Insets topInsets = insets.impl.getInsets(1);
        ViewGroup.LayoutParams layoutParams;
        layoutParams =  SettingsCallbacks.getLayoutParamsFor("", "", topInsets, v);
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
        marginParams.topMargin = topInsets.top;
        v.setLayoutParams(marginParams);
        return WindowInsetsCompat.CONSUMED;
    }


}
