/*
 * Applies window insets to a view as its top margin. It reads one insets entry, fetches the view's
 * layout parameters, copies the entry's b value into topMargin and returns Y_2.b.
 */
package app.search;

import app.dispatch4.SettingsCallbacks;
import app.feedback.MultiActionHandler;
import strings.StringDecoder;

import android.view.View;
import android.view.ViewGroup;

import f0.Y_2;
import f0.s_2;

public final class TopMarginInsetsListener implements s_2 {
    @Override
    public final Y_2 i(View view, Y_2 windowInsetsCompat) {
        MultiActionHandler.checkViewAndKeys("", "", view, "", "");
        X.d_2 insets = windowInsetsCompat.a.f(1);
        ViewGroup.LayoutParams layoutParams = SettingsCallbacks.getLayoutParamsFor("", "", insets, view);
        // Null parameters raise a NullPointerException, and the cast below also requires
        // parameters that support margins.
        if (layoutParams == null) {
            throw new NullPointerException(StringDecoder.decode("", ""));
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        marginLayoutParams.topMargin = insets.b;
        view.setLayoutParams(marginLayoutParams);
        return Y_2.b;
    }
}
