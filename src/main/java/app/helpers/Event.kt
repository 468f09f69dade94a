package app.helpers

/** The playback analytics event details that the decompiled listeners take in their constructors. */
class Event {
    class EventCallback

    class Time

    class Type
}
