/*
 * Slides the playlist header's title sideways as the app bar collapses, in proportion to how far
 * the bar has scrolled.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist;

import com.google.android.material.appbar.AppBarLayout;

import app.prefs.ScreenUtils;
import app.device.DeviceUtils;
import strings.StringDecoder;

public final class HeaderOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final PlaylistDetailFragment fragment;

    public HeaderOffsetListener(PlaylistDetailFragment playlistDetailFragment) {
        this.fragment = playlistDetailFragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        PlaylistDetailFragment.Companion.getClass();
        // Gives the collapse fraction, from 0 when expanded to 1 when fully collapsed. abs drops
        // the offset's sign, so an offset of -150 with a scroll range of 300 gives 0.5.
        float fAbs = Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange());
        String strDecode = StringDecoder.decode("", "");
        String strDecode2 = StringDecoder.decode("", "");
        SpecialPlaylistHeaderView specialPlaylistHeaderView = this.fragment.headerView;
        if (specialPlaylistHeaderView != null) {
            // Distance from the centered title to its start position, scaled by the collapse fraction
            float fR = ((ScreenUtils.getScreenWidth(specialPlaylistHeaderView.getContext()) / 2.0f) - (specialPlaylistHeaderView.binding.titleText.getWidth() / 2.0f)) - com.google.android.play.core.appupdate.d_2.r(20);
            // In RTL the title moves right by fR times the fraction; in LTR it moves left by the
            // same amount. For example, fR of 300 at a fraction of 0.5 moves the title 150 px.
            specialPlaylistHeaderView.binding.titleText.setTranslationX(DeviceUtils.isRtl(specialPlaylistHeaderView.getContext()) ? fR * fAbs : (-fR) * fAbs);
        }
    }
}
