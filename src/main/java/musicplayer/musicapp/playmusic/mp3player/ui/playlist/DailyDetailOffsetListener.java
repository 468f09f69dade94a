/*
 * On each app bar offset change, refreshes the fragment's cover animation when a cover header
 * exists and then updates its header alpha. DailyDetailScrollListener makes the same pair of calls
 * on scroll.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist;

import com.google.android.material.appbar.AppBarLayout;

import app.dorvelio.DailyCoverHeaderView;

public final class DailyDetailOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final PlayListDailyDetailFragment fragment;

    public DailyDetailOffsetListener(PlayListDailyDetailFragment playListDailyDetailFragment) {
        this.fragment = playListDailyDetailFragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        PlayListDailyDetailFragment playListDailyDetailFragment = this.fragment;
        DailyCoverHeaderView dailyCoverHeaderView = playListDailyDetailFragment.getCoverHeader();
        // A null header only skips the animation step; the alpha update still runs.
        if (dailyCoverHeaderView != null) {
            dailyCoverHeaderView.updateCoverAnimation();
        }
        playListDailyDetailFragment.updateHeaderAlpha();
    }
}
