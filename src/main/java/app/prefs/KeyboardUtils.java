/*
 * Shows or hides the soft keyboard through the InputMethodManager system service. Hiding needs a
 * window token from a view, and showing first gives the view focus so the input method can attach
 * to it.
 */
package app.prefs;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    public static void hideKeyboardFrom(Activity activity) {
        // Does nothing without an activity or a focused view, because the window token comes from
        // the focused view.
        if (activity == null || activity.getCurrentFocus() == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(strings.StringDecoder.i("", ""));
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void hideKeyboard(View view) {
        // Focus is cleared first. HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with
        // SHOW_FORCED.
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(strings.StringDecoder.i("", ""));
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void showKeyboard(View view) {
        // Focus must come before showSoftInput because the input method serves the focused view.
        // Flag 0 requests a normal, non-forced show.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(strings.StringDecoder.i("", ""));
        imm.showSoftInput(view, 0);
    }
}
