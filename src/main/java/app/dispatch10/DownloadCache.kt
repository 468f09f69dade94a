package app.dispatch10

import android.view.ViewTreeObserver

/** Re-checks which tracked views are fully on screen whenever the layout changes. */
class DownloadCache(private val tracker: ViewVisibilityTracker) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        tracker.checkVisibility()
    }
}
