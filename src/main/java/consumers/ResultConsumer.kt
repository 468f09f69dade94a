package consumers

/** Takes a result. */
fun interface ResultConsumer {
    fun accept(value: Any?)
}
