/*
 * Passes each focus change of the watched view to SearchView.applyFocusChange, together with the
 * search view given at construction, so the focused-state handling stays in SearchView.
 */
package app.dispatch10;

import android.view.View;

import musicplayer.musicapp.playmusic.mp3player.view.SearchView;

public final class SearchFocusChangeListener implements View.OnFocusChangeListener {
    public final SearchView searchView;

    public SearchFocusChangeListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        SearchView.applyFocusChange(this.searchView, z);
    }
}
