package tracking

/** The tracker of playback analytics events. */
class Tracker {
    /** Takes each event the tracker reports. */
    fun interface TrackerCallback {
        fun invoke(event: Any?)
    }
}
