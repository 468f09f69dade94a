/*
 * Keeps the last applied night mode in a static field, seeded at class load from the AppCompat
 * default, and applies it locally to one activity's delegate. The field changes even when that
 * activity has no delegate.
 */
package app.ui.helpers;

import androidx.appcompat.app.AppCompatDelegate;

import app.model2.ImmersiveActivity;

public final class NightModeHelper {
    public static int defaultNightMode = AppCompatDelegate.getDefaultNightMode();

    public static final void applyNightMode(final ImmersiveActivity immersiveActivity, int i) {
        defaultNightMode = i;
        AppCompatDelegate delegate = immersiveActivity.getDelegate();
        if (delegate != null) {
            delegate.setLocalNightMode(i);
        }
    }
}
