/*
 * Builds one Firebase JSON data encoder when constructed, from the type-to-encoder maps and the
 * optional fallback, and reuses it for every call; encode writes each value into the shared writer
 * and finish flushes it, so callers encode all their values first and call finish last.
 */
package app.encoding

import com.google.firebase.encoders.DataEncoder
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ValueEncoder
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import java.io.Writer

/** Writes values as JSON to [jsonWriter] with the given encoders (Firebase's JSON data encoder). */
class JsonObjectEncoder(
    @JvmField val jsonWriter: Writer,
    objectEncoders: Map<Class<*>, ObjectEncoder<*>>,
    valueEncoders: Map<Class<*>, ValueEncoder<*>>,
    fallbackEncoder: ObjectEncoder<Any>?,
    ignoreNullValues: Boolean
) {
    private val encoder: DataEncoder

    init {
        val builder = JsonDataEncoderBuilder()
        @Suppress("UNCHECKED_CAST")
        for ((type, objectEncoder) in objectEncoders) {
            builder.registerEncoder(type as Class<Any>, objectEncoder as ObjectEncoder<in Any>)
        }
        @Suppress("UNCHECKED_CAST")
        for ((type, valueEncoder) in valueEncoders) {
            builder.registerEncoder(type as Class<Any>, valueEncoder as ValueEncoder<in Any>)
        }
        if (fallbackEncoder != null) {
            builder.registerFallbackEncoder(fallbackEncoder)
        }
        builder.ignoreNullValues(ignoreNullValues)
        encoder = builder.build()
    }

    fun encode(value: Any?) {
        // A null value writes nothing at all, not a JSON null, whatever ignoreNullValues says.
        encoder.encode(value ?: return, jsonWriter)
    }

    fun finish() {
        // Only flushes; the writer stays open for its owner to close.
        jsonWriter.flush()
    }
}
