/*
 * Turns channel messages into UTF-8 JSON text and back through one shared instance; a null
 * message, whether going in or coming out, gives null without touching the string codec.
 */
package channels

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StringCodec
import org.json.JSONObject
import org.json.JSONTokener
import java.nio.ByteBuffer

/** Encodes channel messages as JSON text in UTF-8. */
class ChannelCodec private constructor() : MessageCodec<Any?> {
    override fun encodeMessage(message: Any?): ByteBuffer? {
        if (message == null) return null
        val json = JSONObject.wrap(message) ?: return null
        // A bare string has to be quoted so that it reads back as a JSON string; for example, hi
        // goes out as "hi" with the quotes.
        return StringCodec.INSTANCE.encodeMessage(if (json is String) JSONObject.quote(json) else json.toString())
    }

    override fun decodeMessage(message: ByteBuffer?): Any? {
        if (message == null) return null
        // nextValue reads only the first JSON value in the text.
        return JSONTokener(StringCodec.INSTANCE.decodeMessage(message)).nextValue()
    }

    companion object {
        @JvmField
        val INSTANCE = ChannelCodec()
    }
}
