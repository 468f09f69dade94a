package common

import android.os.SystemClock
import android.view.View

/** Runs [action] on a click, ignoring clicks that come within [intervalMillis] of the last one run. */
fun View.safePlaybackClick(intervalMillis: Long, action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= intervalMillis) {
            lastClick = now
            action(view)
        }
    }
}

/** A short turn of the seek button, clockwise for forward and the other way for backward. */
fun View.showSeekFeedback(forward: Boolean) {
    animate().cancel()
    rotation = 0f
    animate().rotation(if (forward) 30f else -30f).setDuration(120L).withEndAction {
        animate().rotation(0f).setDuration(120L).start()
    }.start()
}
