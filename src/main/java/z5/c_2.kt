package z5

/** Hands out a [T] on each [zza] (the update library's provider shape). */
interface c_2<T> {
    fun zza(): T
}
