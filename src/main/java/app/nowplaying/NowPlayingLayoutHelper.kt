package app.nowplaying

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.nowplaying.support.PageScroller
import kotlinx.coroutines.CoroutineScope

/** Scrolls the cover pager that [uiComponents] gives, for a now-playing screen of [activity]. */
class NowPlayingLayoutHelper(
    val uiScope: CoroutineScope,
    val activity: FragmentActivity,
    uiComponents: () -> ViewPager2?
) : PageScroller(uiComponents)
