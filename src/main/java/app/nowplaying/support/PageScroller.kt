/*
 * Scrolls a view pager smoothly to a page by giving a SpeedScroller to the pager's inner
 * RecyclerView layout manager. The pager is fetched from the provider on every call, so calls made
 * while it is absent do nothing, and view throws.
 */
package app.nowplaying.support

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** Smoothly scrolls a now-playing [ViewPager2] to a page, at a speed set by [scrollDuration] (see [SpeedScroller]). */
open class PageScroller(
    private val viewPagerProvider: () -> ViewPager2?,
    @JvmField val scrollDuration: Long = 400L
) {
    constructor(viewPager: ViewPager2, scrollDuration: Long) : this({ viewPager }, scrollDuration)

    val view: ViewPager2
        get() = checkNotNull(viewPagerProvider())

    fun scrollTo(position: Int) {
        val pager = viewPagerProvider() ?: return
        val itemCount = pager.adapter?.itemCount ?: return
        // Positions outside the adapter are ignored; with 5 items, position 5 does nothing.
        if (position < 0 || position >= itemCount) {
            return
        }
        // ViewPager2 keeps its RecyclerView as child 0; without it, the pager's own animated
        // setCurrentItem is used.
        val layoutManager = (pager.getChildAt(0) as? RecyclerView)?.layoutManager
        if (layoutManager == null) {
            pager.setCurrentItem(position, true)
            return
        }
        val scroller = SpeedScroller(pager.context, this)
        scroller.targetPosition = position
        layoutManager.startSmoothScroll(scroller)
    }

    fun scrollToPage(position: Int) {
        scrollTo(position)
    }
}
