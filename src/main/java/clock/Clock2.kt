package clock

/** A clock that counts milliseconds since boot. */
interface Clock2 {
    fun elapsedMillis(): Long
}
