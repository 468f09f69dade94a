/*
 * Holds listeners of any type and delivers an event by invoking it once for each listener, in the
 * order they were added.
 */
package listeners

/** Listeners that are each given an [Event] in turn. */
class ListenerList {
    /**
     * A copy-on-write list lets listeners be added or removed during send, and the loop walks the
     * list as it stood when send began.
     */
    private val listeners = java.util.concurrent.CopyOnWriteArrayList<Any>()

    fun add(listener: Any) {
        listeners.add(listener)
    }

    fun remove(listener: Any) {
        listeners.remove(listener)
    }

    fun send(event: Event) {
        for (listener in listeners) {
            event.invoke(listener)
        }
    }

    fun interface Event {
        fun invoke(listener: Any)
    }
}
