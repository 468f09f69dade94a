package app.media.util

/** Listeners of one source; an [Event] is sent to each of them. */
class ListenerRegistry {
    fun interface Event {
        fun invoke(listener: Any?)
    }
}
