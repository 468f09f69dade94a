/*
 * Describes a context type with almost no data. getFqName returns null and toString returns a
 * fixed text. Every other accessor, including hashCode, throws NullPointerException. equals treats
 * all instances of this class as equal.
 */
package declarations.model

class ContextDescriptorImpl : TypeDescriptor {

    override fun isNullable(): Boolean {
        throw NullPointerException()
    }

    override fun getParameterIndex(name: String): Int = throw NullPointerException()
    override fun getKind(): KindDescriptor = throw NullPointerException()

    override fun getParameterCount(): Int = throw NullPointerException()

    override fun equals(other: Any?) =
        other is ContextDescriptorImpl

    override fun getParameterName(index: Int): String =
        throw NullPointerException()

    override fun getParameterAnnotations(index: Int): List<Annotation> =
        throw NullPointerException()

    override fun getAnnotations(): List<Annotation> = throw NullPointerException()

    override fun getParameterType(index: Int): TypeDescriptor = throw NullPointerException()

    override fun hashCode(): Int = throw NullPointerException()

    override fun getFqName(): String? =
        null

    override fun isInline(): Boolean {
        throw NullPointerException()
    }

    override fun isParameterNullable(index: Int): Boolean = throw NullPointerException()
    override fun toString() = "ContextDescriptor(kClass: null, original: null)"
}
