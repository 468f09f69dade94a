package app.components

import app.inject.Deferred
import app.inject.InstanceProvider

/** A deferred dependency that is empty until [set] gives it a value; then its handlers run. */
class OptionalDeferred : Deferred<Any?>, InstanceProvider {
    @Volatile
    private var value: Any? = null
    private val handlers = ArrayList<Deferred.Handler>()

    override fun get(): Any? = value

    fun set(instance: Any) {
        val pending = synchronized(this) {
            value = instance
            ArrayList(handlers).also { handlers.clear() }
        }
        pending.forEach { it.onDependencyResolved(this) }
    }

    override fun whenAvailable(handler: Deferred.Handler) {
        val ready = synchronized(this) {
            if (value == null) handlers.add(handler)
            value != null
        }
        if (ready) handler.onDependencyResolved(this)
    }
}
