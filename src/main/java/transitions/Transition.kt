/*
 * Keeps listeners in the order they were added and lets each caller choose, through a
 * Notification, which callback every listener receives.
 */
package transitions

/** A transition whose listeners are told when it ends. */
class Transition {
    private val listeners = ArrayList<Listener>()

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /** Tells every listener through [notification]. */
    fun notifyListeners(notification: Notification, reverse: Boolean) {
        // The loop runs over a copy, so a listener can add or remove listeners during the pass;
        // such changes take effect from the next notification.
        for (listener in ArrayList(listeners)) {
            notification.notifyListener(listener, this, reverse)
        }
    }

    interface Listener {
        fun onEnd(transition: Transition)

        /**
         * This is empty by default, so a listener need only implement onEnd.
         */
        fun onCancel(transition: Transition) {}
    }

    fun interface Notification {
        fun notifyListener(listener: Listener, transition: Transition, reverse: Boolean)
    }
}
