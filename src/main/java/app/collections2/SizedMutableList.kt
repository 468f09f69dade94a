/*
 * Base for mutable lists built on AbstractList, where subclasses must supply size, set, positional
 * add and removeAt.
 */
package app.collections2

import java.util.AbstractList

abstract class SizedMutableList<E> : AbstractList<E>(), MutableList<E> {
    abstract override fun add(index: Int, element: E)
    abstract override val size: Int
    abstract override fun removeAt(index: Int): E
    abstract override operator fun set(index: Int, element: E): E
}
