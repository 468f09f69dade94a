/*
 * Both methods pass the event and value unchanged to the analytics logger, so they behave the
 * same.
 */
package tracker

import analytics.EventTracker as EventLogger

/** App events, logged through [EventLogger]. */
object EventTracker {
    @JvmStatic
    fun logEvent(event: String, value: String?) {
        EventLogger.logEvent(event, value)
    }

    @JvmStatic
    fun track(event: String, value: String?) {
        EventLogger.logEvent(event, value)
    }
}
