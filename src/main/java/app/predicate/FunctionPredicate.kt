package app.predicate

import java.util.function.Predicate

/** A [Predicate] that asks [function] (which answers a Boolean) about each item. */
class FunctionPredicate<T>(private val function: (Any?) -> Any?, private val kind: Int) : Predicate<T> {
    override fun test(item: T): Boolean = function(item) as Boolean
}
