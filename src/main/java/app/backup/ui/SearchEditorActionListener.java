package app.backup.ui;

import app.prefs.KeyboardUtils;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Hides the keyboard when the IME search action fires and returns false so the event is not
 * consumed; every other action returns true, marking it handled.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideKeyboard(v);
            return false;
        }
        return true;
    }
}
