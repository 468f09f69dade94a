/*
 * Accepts a key only if the hidden-name, size and duration filters all accept it, checked in that
 * order and stopping at the first rejection.
 */
package app.mediacache

/**
 * 组合过滤器
 */
class CompositeFilter(properties: CacheConfig) : ItemFilter {

    private val filters = arrayOf(
        HiddenFileFilter(),
        SizeFilter(properties.size),
        DurationFilter(properties.duration)
    )

    override fun accept(key: Any): Boolean {
        filters.forEach {
            if (!it.accept(key)) return false
        }
        return true
    }
}
