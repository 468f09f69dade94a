package media

/** Listeners of one kind, told of an event one after another. */
class ListenerRegistry {
    private val listeners = java.util.concurrent.CopyOnWriteArrayList<Any?>()

    fun add(listener: Any?) {
        listeners.add(listener)
    }

    fun remove(listener: Any?) {
        listeners.remove(listener)
    }

    /** Hands [event] each listener in turn. */
    fun send(event: ResolverCallback) {
        for (listener in listeners) {
            event.invoke(listener)
        }
    }

    /** An event that is given every listener of the registry. */
    fun interface ResolverCallback {
        fun invoke(listener: Any?)
    }
}
