package app.events

/** A channel whose events are handed to an [EventCallbackHolder], which calls [Completion.finish] when done. */
class EventChannel {
    fun interface Completion {
        fun finish()
    }

    fun interface EventCallbackHolder {
        fun onEvent(completion: Completion, channel: EventChannel, flag: Boolean)
    }
}
