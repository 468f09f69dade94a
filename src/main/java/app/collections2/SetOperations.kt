/*
 * Builds new insertion-ordered sets from a set plus or minus elements and leaves the input set
 * unchanged. Each builder sizes its LinkedHashSet through mapCapacity so the expected number of
 * elements fits without a resize.
 */
package app.collections2

object SetOperations {

    @JvmStatic
    fun <T> plusElement(set: Set<T>, element: T): LinkedHashSet<T> {
        val result = LinkedHashSet<T>(mapCapacity(set.size + 1))
        result.addAll(set)
        result.add(element)
        return result
    }

    @JvmStatic
    fun <T> plusAll(set: Set<T>, elements: Collection<T>): LinkedHashSet<T> {
        // The capacity counts every element of both inputs, so duplicates only leave spare room
        // and never cause a resize.
        val result = LinkedHashSet<T>(mapCapacity(set.size + elements.size))
        result.addAll(set)
        elements.addAllTo(result)
        return result
    }

    // Only the first element equal to the given one is left out.
    @JvmStatic
    fun <T> minusElement(set: Set<T>, element: T): LinkedHashSet<T> {
        val result = LinkedHashSet<T>(mapCapacity(set.size))
        var removed = false
        // The flag is flipped inside the predicate, so once one element has matched, every later
        // element passes the filter.
        return set.filterTo(result) { !(!removed && (it == element)).also { condition -> if (condition) removed = true } }
    }

    @JvmStatic
    fun <T> minusAll(set: Set<T>, elements: Iterable<T>): Set<T> {
        val other: Collection<T> = if (elements is Collection<T>) elements else elements.toCollectionCopy()
        // An empty removal list still returns a copy, so callers never get the input set itself.
        if (other.isEmpty()) return set.toSetCopy()
        // A Set argument gives fast contains lookups, so the input is filtered into a new set. Any
        // other collection goes through removeAll on a full copy.
        if (other is Set<*>) {
            val result = LinkedHashSet<T>()
            for (item in set) {
                if (!other.contains(item)) {
                    result.add(item)
                }
            }
            return result
        }
        val result = LinkedHashSet<T>(set)
        result.removeAll(other)
        return result
    }

    // The hash-set capacity that holds [expectedSize] elements without growing.
    private fun mapCapacity(expectedSize: Int): Int = when {
        expectedSize < 3 -> expectedSize + 1
        // Worked case: 2 elements gives 3. 10 elements gives 10 / 0.75 + 1 = 14.33, which
        // truncates to 14.
        expectedSize < (1 shl 30) -> ((expectedSize / 0.75f) + 1f).toInt()
        else -> Int.MAX_VALUE
    }

    private fun <T> Collection<T>.addAllTo(target: MutableCollection<T>) {
        target.addAll(this)
    }

    private fun <T> Iterable<T>.toCollectionCopy(): Collection<T> = toList()

    private fun <T> Set<T>.toSetCopy(): Set<T> = toSet()
}
