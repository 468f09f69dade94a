/*
 * Text watcher whose reaction depends on kind. With kind 0, view must be a BRSearchView and gets
 * updateState after each edit. With any other kind, view must be an EditText and is invalidated on
 * each change so it redraws. beforeTextChanged does nothing for either kind.
 */
package app.backup.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import dev.android.player.widget.text.EditText;

import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.BRSearchView;

public final class SearchTextWatcher implements TextWatcher {
    public final int kind;
    public final View view;

    public SearchTextWatcher (View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    private void handleEditable(Editable s) {
    }

    private void handleBeforeChange(int start, int count, int after, CharSequence s) {
    }

    private void handleChangeStart(int start, int before, int count, CharSequence s) {
    }

    private void handleChangeEnd(int start, int before, int count, CharSequence s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (kind) {
            case 0:
                break;
            // The cast throws ClassCastException if a non-EditText view is paired with a non-zero
            // kind.
            default:
                ((EditText) this.view).invalidate();
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (kind) {
            // Kind 0 reacts only after the edit is applied, not during onTextChanged.
            case 0:
                ((BRSearchView) view).updateState();
                break;
            default:
                break;
        }
    }
}
