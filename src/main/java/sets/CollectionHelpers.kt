package sets

/** Set helpers the screens share. */
object CollectionHelpers {
    /** Adds every element of [elements] to [target]; true when [target] changed. */
    @JvmStatic
    fun <T> addAll(elements: Iterable<T>, target: MutableCollection<in T>): Boolean = target.addAll(elements)
}
