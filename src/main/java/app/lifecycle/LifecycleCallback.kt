package app.lifecycle

/** Told when the work it listens to starts. */
interface LifecycleCallback {
    fun onStart()
}
