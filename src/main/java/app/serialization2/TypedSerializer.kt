package app.serialization2

/** A serializer of a list whose items [element] writes and reads. */
class TypedSerializer(@JvmField val element: Any)
