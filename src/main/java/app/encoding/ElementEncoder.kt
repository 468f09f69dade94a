package app.encoding

import app.serializers.ValueSerializer
import declarations.model.TypeDescriptor

/** Writes the elements of a structure, each named by its [TypeDescriptor] and index. */
interface ElementEncoder {
    fun encodeLongElement(descriptor: TypeDescriptor, index: Int, value: Long)

    fun encodeIntElement(index: Int, value: Int, descriptor: TypeDescriptor)

    fun encodeStringElement(descriptor: TypeDescriptor, index: Int, value: String)

    fun encodeSerializableElement(descriptor: TypeDescriptor, index: Int, serializer: ValueSerializer, value: Any?)

    fun encodeNullableSerializableElement(descriptor: TypeDescriptor, index: Int, serializer: ValueSerializer, value: Any?)
}
