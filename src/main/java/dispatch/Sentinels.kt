package dispatch

/** Markers that stand where a value is missing. */
object Sentinels {
    /** Stands where a segment was looked for but the queue is closed. */
    @JvmField
    val NO_SEGMENT = Any()
}
