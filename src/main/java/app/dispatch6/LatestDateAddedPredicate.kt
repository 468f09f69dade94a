package app.dispatch6

import java.util.function.Predicate

/** A Java stream [Predicate] over [LatestDateAddedFunction]. */
class LatestDateAddedPredicate(@JvmField val test: (Any?) -> Boolean, @JvmField val kind: Int) : Predicate<Any?> {
    override fun test(t: Any?): Boolean = test.invoke(t)
}
