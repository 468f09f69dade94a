/*
 * On every scroll change of the view it is attached to, refreshes the fragment's cover animation
 * if a cover header exists and then updates the header alpha. DailyDetailOffsetListener does the
 * same on app bar offset changes.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist;

import android.view.View;

import app.dorvelio.DailyCoverHeaderView;

public final class DailyDetailScrollListener implements View.OnScrollChangeListener {
    public final PlayListDailyDetailFragment fragment;

    public DailyDetailScrollListener(PlayListDailyDetailFragment playListDailyDetailFragment) {
        this.fragment = playListDailyDetailFragment;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        PlayListDailyDetailFragment playListDailyDetailFragment = this.fragment;
        DailyCoverHeaderView dailyCoverHeaderView = playListDailyDetailFragment.getCoverHeader();
        // Without a header the animation step is skipped, but the alpha still updates.
        if (dailyCoverHeaderView != null) {
            dailyCoverHeaderView.updateCoverAnimation();
        }
        playListDailyDetailFragment.updateHeaderAlpha();
    }
}
