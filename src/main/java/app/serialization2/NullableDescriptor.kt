package app.serialization2

import declarations.model.TypeDescriptor

/** The nullable form of [original]: answers as it does, except that it is nullable. */
class NullableDescriptor(@JvmField val original: TypeDescriptor) : TypeDescriptor by original {
    override fun isNullable(): Boolean = true
}
