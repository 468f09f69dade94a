package app.helpers

/** The playback analytics event details that the decompiled listeners take in their constructors. */
class Event {
    /** Takes the media load data of a load event; the app's analytics keep nothing of it. */
    fun onMediaLoadData(loadData: Any?) {}

    class EventCallback

    class Time

    class Type
}
