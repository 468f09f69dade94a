package ext

import android.os.SystemClock
import android.view.View
import app.prefs.ViewEffects

/** View helpers of the For You cards: rounded corners and clicks that ignore quick repeats. */
object ViewExt {
    @JvmStatic
    fun setCornerRadius(view: View, radius: Float) = ViewEffects.setCornerRadius(view, radius)

    @JvmStatic
    fun setOnThrottledClickListener(view: View, intervalMs: Long, listener: View.OnClickListener) {
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClick >= intervalMs) {
                lastClick = now
                listener.onClick(it)
            }
        }
    }
}
