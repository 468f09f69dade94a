/*
 * After each edit, passes the text to the callback, then switches the search view's action button
 * icon between two drawables depending on whether the field is empty.
 */
package app.dispatch10;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import album.MultiActionFunction;

import musicplayer.musicapp.playmusic.mp3player.view.SearchView;

public final class SearchTextWatcher implements TextWatcher {
    public final MultiActionFunction callback;
    public final SearchView searchView;

    public SearchTextWatcher(MultiActionFunction multiActionFunction, SearchView searchView) {
        this.callback = multiActionFunction;
        this.searchView = searchView;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        this.callback.invoke(editable);
        // String.valueOf turns a null Editable into the text "null", which is not empty, so only a
        // truly empty field picks the first drawable.
        int i = TextUtils.isEmpty(String.valueOf(editable)) ? 2131231405 : 2131231404;
        SearchView.getBindingOf(this.searchView).actionButton.setImageResource(i);
    }

    /**
     * Only the after-change hook is used; the other two are left empty.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
