/*
 * Kinds of descriptor, represented as two singleton objects. Each one's text and hash come from
 * its simple class name.
 */
package declarations.model

abstract class KindDescriptor {
    final override fun hashCode() = toString().hashCode()
    final override fun toString(): String = this::class.simpleName!!

    object ObjectKindA : KindDescriptor()

    object ObjectKindB : KindDescriptor()
}
