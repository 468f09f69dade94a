/*
 * Gives a view its themed context. The theme is read from a styled attribute, a wrapper context
 * carrying it is made, and any theme set on the view itself is applied over it.
 */
package app.theme3;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import wrapper.BRActivityLambda;

public final class ThemeUtils {
    public static final int[] themeAttrs = {android.R.attr.theme, 2130970085};
    public static final int[] styleAttrs = {2130969552};

    public static Context wrapContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int themeId;
        // Reads the first styleAttrs entry from the view attributes, default style attribute and
        // default style resource; 0 means none was set.
        TypedArray ta = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        themeId = ta.getResourceId(0, 0);
        ta.recycle();

        // A context that is already this wrapper type with the same theme is reused, so nesting
        // views does not stack wrappers.
        boolean wrapped = context instanceof BRActivityLambda
                && ((BRActivityLambda) context).themeResId == themeId;

        if (themeId == 0 || wrapped) {
            // Nothing to apply, or the context already carries this theme
            return context;
        }

        // Build the ContextThemeWrapper
        BRActivityLambda themedContext = new BRActivityLambda(context, themeId);

        TypedArray a = context.obtainStyledAttributes(attrs, themeAttrs);
        final int viewContextThemeWrapperId1 = a.getResourceId(0, 0);
        final int viewContextThemeWrapperId2 = a.getResourceId(1, 0);
        a.recycle();
        // The first themeAttrs entry, android:theme, wins; the second entry is used only when the
        // first is unset.
        themeId = viewContextThemeWrapperId1 != 0 ? viewContextThemeWrapperId1 : viewContextThemeWrapperId2;

        if (themeId != 0) {
            // Applied with force set to true, so these values replace ones the wrapper's theme
            // already defines.
            themedContext.getTheme().applyStyle(themeId, true);
        }
        return themedContext;
    }
}
