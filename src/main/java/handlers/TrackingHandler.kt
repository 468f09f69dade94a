package handlers

/** Receives the time a tracked piece of work took. */
fun interface TrackingHandler {
    fun onTracked(elapsedMs: Long)
}
