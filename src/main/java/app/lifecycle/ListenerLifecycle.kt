package app.lifecycle

/** Tells a [LifecycleCallback] when its work starts and completes. */
interface ListenerLifecycle {
    fun notifyStart(e: LifecycleCallback)

    fun notifyComplete(e: LifecycleCallback)
}
