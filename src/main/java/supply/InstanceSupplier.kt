package supply

/** Gives an instance of [T] on each [get]. */
fun interface InstanceSupplier<T> {
    fun get(): T
}
