package events

/** Binds a listener to the events of a source; [BinderListener] is told each event. */
object EventBinder {
    fun interface BinderListener {
        fun onEvent(value: Any?)
    }
}
