package app.collections2

import app.scheduler.util.AbstractSetOperations

object SetOperations : AbstractSetOperations(0) {

    @JvmStatic
    fun <T> plusElement(set: Set<T>, element: T): LinkedHashSet<T> {
        val result = LinkedHashSet<T>(mapCapacity(set.size + 1))
        result.addAll(set)
        result.add(element)
        return result
    }

    @JvmStatic
    fun <T> plusAll(set: Set<T>, elements: Collection<T>): LinkedHashSet<T> {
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
        return set.filterTo(result) { !(!removed && (it == element)).also { condition -> if (condition) removed = true } }
    }

    @JvmStatic
    fun <T> minusAll(set: Set<T>, elements: Iterable<T>): Set<T> {
        val other: Collection<T> = if (elements is Collection<T>) elements else elements.toCollectionCopy()
        if (other.isEmpty()) return set.toSetCopy()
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
}
