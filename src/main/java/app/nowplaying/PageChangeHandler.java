/*
 * Page-change callback for NowPlayingContainerFragment's ViewPager2. Selecting page 0 removes the
 * overlay fragment, page 1 requests an ad for a decoded key with argument 4, and any other
 * position does nothing.
 */
package app.nowplaying;

import strings.StringDecoder;

import androidx.viewpager2.widget.ViewPager2;

import musicplayer.musicapp.playmusic.mp3player.advertise.full.AdUtils;

public final class PageChangeHandler extends ViewPager2.OnPageChangeCallback {

    public final NowPlayingContainerFragment owner;

    public PageChangeHandler(NowPlayingContainerFragment nowPlayingContainerFragment) {
        this.owner = nowPlayingContainerFragment;
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0 -> {
                owner.removeOverlayFragment(false);
            }
            case 1 -> {
                // getActivity() is null once the fragment is detached, and that value is passed to
                // AdUtils as it is.
                AdUtils.showAdForKeyOrDefault(owner.getActivity(), StringDecoder.decode("", ""), 4);
            }
        }
    }

}
