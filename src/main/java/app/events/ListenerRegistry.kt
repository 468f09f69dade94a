package app.events

/** Listeners of one source; a [ListenerEvent] is sent to each of them. */
class ListenerRegistry {
    fun interface ListenerEvent {
        fun invoke(event: Any?)
    }
}
