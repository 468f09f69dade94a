package listener

import android.os.SystemClock
import android.view.View

/** A click listener that passes on at most one click per half second to [onViewClick]. */
abstract class BaseClickListener : View.OnClickListener {

    private var lastClick = 0L

    abstract fun onViewClick(view: View)

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick < MIN_INTERVAL_MILLIS) return
        lastClick = now
        onViewClick(view)
    }

    companion object {
        private const val MIN_INTERVAL_MILLIS = 500L
    }
}
