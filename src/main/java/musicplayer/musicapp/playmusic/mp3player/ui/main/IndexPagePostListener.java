/*
 * Page callback that reacts only when the pager lands on page 1. It then queues a
 * LibraryTabSelector with the fragment, the pager, this listener and the stored tab index.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.main;

import androidx.viewpager2.widget.ViewPager2;

public final class IndexPagePostListener extends ViewPager2.OnPageChangeCallback {

    public final ViewPager2 pager;

    public final IndexFragment fragment;

    public final int tabIndex;

    public IndexPagePostListener(ViewPager2 viewPager2, IndexFragment indexFragment, int i) {
        super();
        this.pager = viewPager2;
        this.fragment = indexFragment;
        this.tabIndex = i;
    }

    @Override
    public final void onPageSelected(int i) {
        if (i == 1) {
            // post() queues the runnable on the pager's message queue, so it runs after this
            // callback returns rather than inside it.
            this.pager.post(new LibraryTabSelector(this.fragment, this.pager, this, this.tabIndex));
        }
    }
}
