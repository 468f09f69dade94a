package kotlinx.coroutines.flow

/** A value that can be read ([h]) and replaced only if it is still the expected one ([g]). */
interface E0_2<T> {
    fun h(): T

    fun g(expect: T, update: T): Boolean
}
