package app.encoding

import app.serializers.ValueSerializer

/** Writes single values; a value with a serializer is written through it. */
interface Encoder {
    fun encodeInt(value: Int)

    fun encodeLong(value: Long)

    fun encodeString(value: String)

    fun encodeSerializableValue(serializer: ValueSerializer, value: Any?)

    /** Marks that a nullable value that follows is present. */
    fun encodeNotNullMark()

    /** Writes an absent value; an encoder that cannot write one throws. */
    fun encodeNull() {
        throw UnsupportedOperationException("null is not supported by ${javaClass.name}")
    }
}
