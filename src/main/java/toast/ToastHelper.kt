package toast

import tracker.EventTracker

/** Reports an exposure event (name and value) to the app's event log. */
object ToastHelper {
    @JvmStatic
    fun show(event: String, value: String?) {
        EventTracker.logEvent(event, value)
    }
}
