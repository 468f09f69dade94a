/*
 * Wraps an enum's constant array as a read-only random-access List and uses each constant's
 * ordinal for constant-time lookups. On serialization, writeReplace swaps in a SerializationProxy
 * that stores only the enum class. Reading the proxy back rebuilds the list from enumConstants,
 * and reading the list directly is refused.
 */
package app.enums

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable
import java.util.RandomAccess
import kotlin.collections.AbstractList

class EnumEntriesList<T : Enum<T>>(@JvmField val entries: Array<T>) : AbstractList<T>(), RandomAccess, Serializable {
    override val size: Int
        get() = entries.size

    override fun get(index: Int): T {
        return entries.getOrElse(index) { throw IndexOutOfBoundsException("index: $index, size: $size") }
    }

    /**
     * Relies on entries holding the constants in ordinal order. An ordinal that is out of range,
     * or whose slot holds another constant, gives false instead of throwing.
     */
    override fun contains(element: T): Boolean {
        val index = element.ordinal
        return entries.getOrNull(index) == element
    }

    override fun indexOf(element: T): Int {
        val index = element.ordinal
        return if (entries.getOrNull(index) == element) index else -1
    }

    /**
     * Delegates to indexOf, which checks only the slot at the element's ordinal.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)

    /**
     * Throws on any direct read, so only the proxy path produces an instance from a stream.
     */
    private fun readObject(input: ObjectInputStream): Unit {
        throw InvalidObjectException("Deserialization is supported via proxy only")
    }

    private fun writeReplace(): Any = SerializationProxy(entries)
}

/** Stands for an [EnumEntriesList] when it is serialized: only the enum class is written. */
private class SerializationProxy<E : Enum<E>>(entries: Array<E>) : Serializable {
    /**
     * Taken from the array's component type, so it is known even for an empty array.
     */
    private val enumClass: Class<E> = entries.javaClass.componentType as Class<E>

    private fun readResolve(): Any = EnumEntriesList(enumClass.enumConstants)
}
