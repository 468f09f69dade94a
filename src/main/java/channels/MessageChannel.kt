package channels

/** A named channel that carries messages to and from a [messenger], encoded by [codec]. */
class MessageChannel(
    @JvmField val messenger: Any?,
    @JvmField val name: String,
    @JvmField val codec: Any?,
    @JvmField val taskQueue: Any?,
) {
    /** Gets the answer to a message sent on the channel. */
    fun interface BinderListener {
        fun reply(value: Any?)
    }
}
