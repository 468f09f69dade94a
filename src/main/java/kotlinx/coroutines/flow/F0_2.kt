package kotlinx.coroutines.flow

object F0_2 {
    /** A state flow holding [value], seen through [E0_2]. */
    @JvmStatic
    fun <T> a(value: T): E0_2<T> {
        val flow = MutableStateFlow(value)
        return object : E0_2<T> {
            override fun h(): T = flow.value

            override fun g(expect: T, update: T): Boolean = flow.compareAndSet(expect, update)
        }
    }
}
