/*
 * Orders Comparables by b.compareTo(a). reversed returns NaturalOrder, so reversing twice gives
 * back a singleton.
 */
package util.order

internal object ReverseOrder : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any?>> {
        return NaturalOrder
    }
}
