package app.analytics2

import io.flutter.plugin.common.MessageCodec

/** Answers the analytics module's queries for values by key, on the channels that share [codec]. */
interface ChannelGroup {
    fun query(eventKey: String): String

    /** Logs the event that [eventKey] describes (a JSON object). */
    fun logEvent(eventKey: String)

    companion object {
        private val sharedCodec: MessageCodec<Any?> by lazy { Na.g_2() }

        @JvmStatic
        fun codec(): MessageCodec<Any?> = sharedCodec
    }
}
