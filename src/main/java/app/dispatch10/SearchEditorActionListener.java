/*
 * An editor-action handler for the search field that hides the keyboard when the action id is 3,
 * the IME search action.
 */
package app.dispatch10;

import android.view.KeyEvent;
import android.widget.TextView;

import app.prefs.KeyboardUtils;

import musicplayer.musicapp.playmusic.mp3player.view.SearchView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        int i = SearchView.DEFAULT_FLAG;
        // Any other action is reported as handled and does nothing. The search action returns
        // false after hiding the keyboard, which leaves the event unconsumed.
        if (actionId != 3) {
            return true;
        }
        KeyboardUtils.hideKeyboard(textView);
        return false;
    }
}
