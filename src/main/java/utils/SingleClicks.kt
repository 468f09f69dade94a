package utils

import android.os.SystemClock
import android.view.View

/** Sets a click action that runs at most once per [intervalMs]. */
fun View.setOnSingleClickListener(intervalMs: Long, action: (View) -> Any?) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= intervalMs) {
            lastClick = now
            action(it)
        }
    }
}
