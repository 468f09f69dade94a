/*
 * Editor-action listener for the search field. Only the search action hides the keyboard and lets
 * the action continue.
 */
package app.search;

import app.prefs.KeyboardUtils;

import android.view.KeyEvent;
import android.widget.TextView;

import musicplayer.musicapp.playmusic.mp3player.ui.search.SearchActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        String tag = SearchActivity.TAG;
        // 3 is the search IME action
        if (actionId != 3) {
            // Any other action is reported as handled, so the field does nothing more with it.
            return true;
        }
        KeyboardUtils.hideKeyboard(textView);
        return false;
    }
}
