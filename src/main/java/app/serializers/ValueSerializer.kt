package app.serializers

import declarations.model.TypeDescriptor
import rx.typed.Sink

/** A serializer of any type: the writing side of a typed channel. */
typealias ValueSerializer = Sink<*>

/** What the serializer writes. */
val Sink<*>.descriptor: TypeDescriptor
    get() = disposable
