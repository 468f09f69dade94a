/*
 * Queues handlers until a provider is set, then hands it to each: set stores it and drains the
 * queue, and later handlers get it at once.
 */
package deferred

/** A value that becomes available later; [Handler]s are given its provider once it is. */
class DeferredValue {
    private var provider: ValueProvider? = null
    private val handlers = ArrayList<Handler>()

    fun whenAvailable(handler: Handler) {
        val current = synchronized(this) {
            if (provider == null) handlers.add(handler)
            provider
        }
        // Handlers run outside the lock, so a slow one does not hold up other callers.
        current?.let { handler.handle(it) }
    }

    fun set(value: ValueProvider) {
        val waiting = synchronized(this) {
            provider = value
            ArrayList(handlers).also { handlers.clear() }
        }
        for (handler in waiting) {
            handler.handle(value)
        }
    }

    fun interface Handler {
        fun handle(input: ValueProvider)
    }
}
