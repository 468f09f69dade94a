package app.inject

/** A dependency that may become available later; handlers run once it is there. */
interface Deferred<T> {
    /** Called with a provider of the dependency once it is available. */
    interface Handler {
        fun onDependencyResolved(provider: InstanceProvider)
    }

    fun whenAvailable(handler: Handler)
}
