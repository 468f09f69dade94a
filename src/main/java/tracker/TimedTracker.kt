package tracker

import android.os.SystemClock

/** Measures the time since it was made and reports it (ms) to a handler. */
class TimedTracker {
    private val startedAt = SystemClock.elapsedRealtime()

    fun track(handler: (Long) -> Unit) {
        handler(SystemClock.elapsedRealtime() - startedAt)
    }
}
