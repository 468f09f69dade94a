package handlers

/** Receives the time (ms) a tracked piece of work took. */
interface TrackingHandler : (Long) -> Unit
