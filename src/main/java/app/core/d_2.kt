package app.core

/** The minified lazy(): [b] makes a synchronized lazy value of [initializer]. */
object d_2 {
    @JvmStatic
    fun <T> b(initializer: () -> T): Lazy<T> = lazy(initializer)
}
