package connector

import listeners.AnalyticsListener
import wrappers.Handle

/** Where analytics events of an origin are told to a listener. */
interface AnalyticsConnector {
    /** Registers [listener] for the events of [origin]; null when it cannot be registered. */
    fun register(origin: String, listener: AnalyticsListener): Handle?
}
