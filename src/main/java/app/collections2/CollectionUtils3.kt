package app.collections2

/** Collection helpers (copies and conversions of the Kotlin collection functions) for Java and Kotlin callers. */
object CollectionUtils3 {

    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic
    fun <T> toMutableList(items: Iterable<T>): MutableList<T> = items.toMutableList()

    @JvmStatic
    fun <T> copyToList(items: Iterable<T>): ArrayList<T> = ArrayList(items.toList())

    @JvmStatic
    fun <T> copyOf(items: Iterable<T>): ArrayList<T> = ArrayList(items.toList())

    @JvmStatic
    fun <T> toSet(items: Iterable<T>): Set<T> = items.toSet()

    @JvmStatic
    fun <T> toHashSet(items: Iterable<T>): HashSet<T> = items.toHashSet()

    /** The ids (or other numbers) of [items] as a long array. */
    @JvmStatic
    fun toLongArray(items: Collection<*>): LongArray = LongArray(items.size).also { array ->
        items.forEachIndexed { index, value -> array[index] = (value as Number).toLong() }
    }

    @JvmStatic
    fun <T> take(count: Int, items: Iterable<T>): List<T> = items.take(count)

    @JvmStatic
    fun <T> getOrNull(index: Int, items: List<T>): T? = items.getOrNull(index)

    @JvmStatic
    fun <A, B> zip(first: Iterable<A>, second: Iterable<B>): ArrayList<Pair<A, B>> = ArrayList(first.zip(second))

    /** [defaults] is the mask of the arguments left at their default (as in Kotlin's joinToString). */
    @JvmStatic
    fun <T> joinToString(
        items: Iterable<T>,
        separator: CharSequence,
        prefix: CharSequence?,
        postfix: CharSequence?,
        transform: ((T) -> CharSequence)?,
        defaults: Int
    ): String = items.joinToString(
        separator = separator,
        prefix = prefix ?: "",
        postfix = postfix ?: "",
        transform = transform
    )
}
