package app.listener

import app.model2.SwipeRefreshFragment
import indexbar.BRActivityEmitContinuation

/** While the index bar's scroller shows, the tab's pull-to-refresh is off. */
class ScrollBarListener(val fragment: SwipeRefreshFragment) : BRActivityEmitContinuation {
    override fun onScrollerBarVisible(visible: Boolean) {
        fragment.swipeRefreshLayout?.isEnabled = !visible
    }
}
