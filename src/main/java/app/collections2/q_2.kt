package app.collections2

/** The minified names under which the app's code calls the Kotlin collection functions. */
object q_2 {
    /** A mutable copy of [items] (toMutableList). */
    @JvmStatic
    fun <T> f0(items: Iterable<T>): MutableList<T> = items.toMutableList()

    /** [items] copied into an ArrayList. */
    @JvmStatic
    fun <T> h0(items: Iterable<T>): ArrayList<T> = items.toCollection(ArrayList())

    /** The first item (first()); throws on an empty list. */
    @JvmStatic
    fun <T> K(items: List<T>): T = items.first()

    /** The item at [index], or null when there is none (getOrNull). */
    @JvmStatic
    fun <T> N(index: Int, items: List<T>): T? = items.getOrNull(index)

    /** The distinct items of [items] (toSet). */
    @JvmStatic
    fun <T> k0(items: Iterable<T>): Set<T> = items.toSet()

    /** The items of [items] that are not in [other] (minus). */
    @JvmStatic
    fun <E> T(items: Iterable<E>, other: Iterable<E>): List<E> = items.minus(other.toSet())
}
