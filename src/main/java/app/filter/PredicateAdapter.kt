package app.filter

import java.util.function.Predicate

/** A [Predicate] over a Kotlin test function, for Java streams. */
class PredicateAdapter(@JvmField val test: (Any?) -> Boolean, @JvmField val kind: Int) : Predicate<Any?> {
    override fun test(t: Any?): Boolean = test.invoke(t)
}
