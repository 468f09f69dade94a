package app.serialization2

import declarations.model.TypeDescriptor

/**
 * The descriptor of a class whose serializer is generated: its element names, the descriptor of each
 * element, and [typeParameters], a lazily built ValueSource of the type parameters' descriptors.
 */
abstract class GeneratedDescriptor : TypeDescriptor {
    abstract val elementNames: List<String>

    abstract val typeParameters: Any

    fun elementDescriptor(index: Int): TypeDescriptor = getParameterType(index)
}
