package inject

/** Gives an instance of [T] on each [provide]. */
fun interface InstanceProvider<T> {
    fun provide(): T
}
