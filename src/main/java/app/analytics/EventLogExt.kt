package app.analytics

import analytics.EventTracker

/** Logs the event named by this string with [label], without the app's own event filter. */
fun String.logEventNoFilter(label: String?) {
    EventTracker.logEvent(this, label)
}
