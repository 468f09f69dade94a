/*
 * Loads themed drawables and formats plural strings. resolveDrawable builds a fresh theme from the
 * context's resources, applies the given style, resolves an attribute, and loads the drawable it
 * refers to under that theme. getPluralString picks the plural form for count and formats count
 * into it.
 */
package app.prefs;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import java.util.Locale;

/**
 * Utility class to work with Android resources.
 */

public final class ResourceHelper {
    public static Drawable resolveDrawable(Context context, int attr, int theme) {
        if (context instanceof ContextThemeWrapper) {
            TypedValue typedValue = new TypedValue();
            // A new theme starts with no styles, so only the style applied next counts and the
            // context's own theme is ignored.
            Resources.Theme drawableTheme = context.getResources().newTheme();
            drawableTheme.applyStyle(theme, true);
            drawableTheme.resolveAttribute(attr, typedValue, true);
            // A resourceId of 0 means the attribute did not resolve to a resource, so null is
            // returned.
            if (typedValue.resourceId != 0) {
                return context.getResources().getDrawable(typedValue.resourceId, drawableTheme);
            } else {
                return null;
            }
        } else {
            throw new IllegalArgumentException(strings.StringDecoder.decode("", ""));
        }
    }

    public static String getPluralString(Context context, int pluralId, int count) {
        String pluralPattern = context.getResources().getQuantityString(pluralId, count);
        // If the pattern contains the marker, count is first formatted in the English locale and
        // passed as the argument. Otherwise count goes straight into the pattern.
        if (pluralPattern.contains(strings.StringDecoder.decode("", ""))) {
            return String.format(pluralPattern, String.format(Locale.ENGLISH, strings.StringDecoder.decode("", ""), count));
        } else {
            return String.format(Locale.ENGLISH, pluralPattern, count);
        }
    }

    public static String getQuantityString(Context context, int pluralId, int count) {
        return getPluralString(context, pluralId, count);
    }
}
