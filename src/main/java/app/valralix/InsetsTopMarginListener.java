package app.valralix;

import app.dispatch4.SettingsCallbacks;
import app.feedback.MultiActionHandler;
import f0.Y_2;
import f0.s_2;
import strings.StringDecoder;

import android.view.View;
import android.view.ViewGroup;

public final class InsetsTopMarginListener implements s_2 {
    @Override
    public final Y_2 i(View view, Y_2 windowInsetsCompat) {
        MultiActionHandler.checkViewAndKeys("", "", view, "", "");
        X.d_2 insets = windowInsetsCompat.a.f(1);
        ViewGroup.LayoutParams layoutParamsFor = SettingsCallbacks.getLayoutParamsFor("", "", insets, view);
        if (layoutParamsFor == null) {
            throw new NullPointerException(StringDecoder.decode("",
                    ""));
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParamsFor;
        marginLayoutParams.topMargin = insets.b;
        view.setLayoutParams(marginLayoutParams);
        return Y_2.b;
    }
}
