package datastore

/** A session event as it is sent: what happened ([type]) to which session, and when. */
class SessionRecord(
    @JvmField val type: EventType,
    @JvmField val sessionId: String,
    @JvmField val firstSessionId: String,
    @JvmField val sessionIndex: Int,
    @JvmField val eventTimestampUs: Long
) {
    enum class EventType { EVENT_TYPE_UNKNOWN, SESSION_START }
}
