package a6

/** The minified name of Guava's Splitter: [strategy] cuts a sequence into parts. */
class u_2(@JvmField val strategy: c_2) {
    /** Makes the iterator over the parts of a sequence. */
    fun interface c_2 {
        fun a(splitter: u_2, sequence: CharSequence): Iterator<*>
    }

    fun split(sequence: CharSequence): Iterable<String> = Iterable {
        @Suppress("UNCHECKED_CAST")
        strategy.a(this, sequence) as Iterator<String>
    }
}
