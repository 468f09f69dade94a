package a6

/** The minified name of Guava's CharMatcher: [a] tells whether a character matches. */
abstract class c_2 {
    abstract fun a(c: Char): Boolean

    /** Matches one character. */
    class c_3(@JvmField val match: Char) : c_2() {
        override fun a(c: Char): Boolean = c == match
    }
}
