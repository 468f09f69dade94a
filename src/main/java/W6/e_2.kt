package W6

/** The minified name of Firebase's library-version component: [a_2] reads a library's version from a context. */
class e_2 {
    fun interface a_2<T> {
        fun j(context: T): String
    }
}
