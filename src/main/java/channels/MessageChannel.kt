package channels

import app.ui.dispatch.BinderResult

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

    /** Handles a message that came in on the channel and sends its answer to [result]. */
    fun interface BinderCallback {
        fun onMessage(input: Any?, result: BinderResult)
    }
}
