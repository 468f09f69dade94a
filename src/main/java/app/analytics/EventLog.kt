package app.analytics

import analytics.EventTracker

/** Logs an app event through [EventTracker]. */
fun logEvent(event: String, label: String?) {
    EventTracker.logEvent(event, label)
}

/** Leaves a message in the crash log through [EventTracker]. */
fun logMessage(message: String) {
    EventTracker.logMessage(message)
}
