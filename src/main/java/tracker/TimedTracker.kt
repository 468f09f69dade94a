package tracker

import android.os.SystemClock
import handlers.TrackingHandler

/** Measures the time since it was made and reports it to a handler. */
class TimedTracker {
    private val startedAt = SystemClock.elapsedRealtime()

    fun track(handler: TrackingHandler) {
        handler.onTracked(SystemClock.elapsedRealtime() - startedAt)
    }
}
