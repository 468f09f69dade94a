/*
 * Pushes a view below the status bar. On each insets dispatch it copies the status-bar top inset
 * into the view's top margin and reapplies the layout params; for example, a 24px inset gives
 * topMargin 24.
 */
package app.valralix;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import strings.StringDecoder;

import android.view.View;
import android.view.ViewGroup;

public final class InsetsTopMarginListener implements OnApplyWindowInsetsListener {
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        checks.ParamChecks.checkParameter("", "", view, "", "");
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars());
        ViewGroup.LayoutParams layoutParamsFor = view.getLayoutParams();
        if (layoutParamsFor == null) {
            throw new NullPointerException(StringDecoder.decode("",
                    ""));
        }
        // Fails with ClassCastException if the parent's layout params carry no margins.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParamsFor;
        marginLayoutParams.topMargin = insets.top;
        view.setLayoutParams(marginLayoutParams);
        // CONSUMED keeps these insets from being dispatched on to child views.
        return WindowInsetsCompat.CONSUMED;
    }
}
