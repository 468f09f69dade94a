package app.channel

/** Takes values sent to it without waiting; answers whether the value was taken. */
fun interface ValueSink {
    fun offerValue(value: Any?): Boolean
}
