package ui

import android.os.SystemClock
import android.view.View

/** A click listener that ignores a click coming within 500 ms of the last one it passed on. */
abstract class SingleClickListener : View.OnClickListener {
    private var lastClick = 0L

    abstract fun onSingleClick(view: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick < 500L) return
        lastClick = now
        onSingleClick(v)
    }
}
