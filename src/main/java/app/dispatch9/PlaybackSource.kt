package app.dispatch9

/** Hands out the value it currently holds. */
fun interface PlaybackSource {
    fun currentValue(): Any?
}
