package media

/** Takes one value. */
fun interface MediaConsumer {
    fun accept(value: Any?)
}
