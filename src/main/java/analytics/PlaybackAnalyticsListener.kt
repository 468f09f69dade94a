package analytics

/** A listener to playback analytics events; [EventInfo] is the moment and item an event belongs to. */
interface PlaybackAnalyticsListener {
    class EventInfo
}
