package app.nowplaying

import android.view.View

/** Once the oval cover pager has been laid out: animates its current cover, then stops listening. */
class CoverLayoutListener(private val fragment: NowPlayingOvalFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        fragment.findCoverView()?.let { fragment.animateCover(it, true) }
    }
}
