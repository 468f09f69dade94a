package app.nowplaying

import androidx.viewpager2.widget.ViewPager2
import app.ui.rx.NowPlayingAdapter
import app.util.AppUtils
import dev.android.player.framework.data.model.Song

// The queue helpers of the now-playing pages, in the call form the pages use.

/** Scrolls [viewpager] to [song] of this queue; [onScroll] is told the page to show. */
fun List<Song>?.scrollToSong(viewpager: ViewPager2, song: Song, scrollMode: Int, onScroll: (Int) -> Unit) =
    AppUtils.scrollToSong(this, viewpager, song, scrollMode, onScroll)

/** Updates the playing page of [adapter] when the title, artist, album or cover of [song] changed. */
fun refreshSong(adapter: NowPlayingAdapter, song: Song) = AppUtils.refreshSong(adapter, song)
