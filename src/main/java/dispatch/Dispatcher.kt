/*
 * Hands each registered listener, together with itself and the flag, to the caller's Callback,
 * which decides how that listener is told.
 */
package dispatch

/** Tells its listeners, through a [Callback], that it dispatched. */
class Dispatcher {
    /**
     * Iteration works on a snapshot, so a listener added during a dispatch is not reached by that
     * loop.
     */
    private val listeners = java.util.concurrent.CopyOnWriteArrayList<Listener>()

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun dispatch(callback: Callback, flag: Boolean) {
        for (listener in listeners) {
            callback.onDispatch(listener, this, flag)
        }
    }

    fun interface Listener {
        fun onDispatch(dispatcher: Dispatcher)
    }

    fun interface Callback {
        fun onDispatch(listener: Listener, dispatcher: Dispatcher, flag: Boolean)
    }
}
