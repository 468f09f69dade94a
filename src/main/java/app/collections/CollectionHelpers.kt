package app.collections

/** Collection helpers the callbacks share. */
object CollectionHelpers {
    /** A new list holding the elements of [elements] in their order. */
    @JvmStatic
    fun <T> toList(elements: Iterable<T>): List<T> = elements.toList()
}
