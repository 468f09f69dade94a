package app.backup.ui;

import android.view.View;

import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.BRSearchView;

/**
 * Calls updateState on the BRSearchView given at construction whenever focus changes, whether
 * focus is gained or lost.
 */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final BRSearchView searchView;

    public SearchFocusListener(BRSearchView view) {
        this.searchView = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        searchView.updateState();
    }

}
