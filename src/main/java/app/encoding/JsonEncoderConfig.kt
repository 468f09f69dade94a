package app.encoding

import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ValueEncoder

/**
 * What a [JsonObjectEncoder] writes with, under the names the callers read: [promptWhitelist] the
 * object encoders by type, [enable] the value encoders by type, [logout] the encoder of every other
 * type, [rest] whether null values are left out.
 */
class JsonEncoderConfig(
    @JvmField val promptWhitelist: Map<Class<*>, ObjectEncoder<*>>,
    @JvmField val enable: Map<Class<*>, ValueEncoder<*>>,
    @JvmField val logout: ObjectEncoder<Any>?,
    @JvmField val rest: Boolean
)
