package events

import connector.AnalyticsConnector

/**
 * The crash reporter's side of the analytics events: the [connector] it registered with and how
 * long ([timeoutMillis]) a caller waits for an event to come back.
 */
class EventLogger(@JvmField val connector: AnalyticsConnector, @JvmField val timeoutMillis: Int)
