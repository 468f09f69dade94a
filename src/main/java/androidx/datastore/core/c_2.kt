package androidx.datastore.core

/** The minified corruption handler of the data store copy: [b] answers the value to use instead. */
interface c_2<T> {
    fun b(e: CorruptionException): T
}
