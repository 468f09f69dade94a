package a6

/** The parts of [sequence] between the characters that [matcher] matches, in order. */
class t_2(splitter: u_2, private val sequence: CharSequence, private val matcher: c_2) : Iterator<String> {
    private var start = 0
    private var done = false

    override fun hasNext(): Boolean = !done

    override fun next(): String {
        if (done) throw NoSuchElementException()
        var end = start
        while (end < sequence.length && !matcher.a(sequence[end])) end++
        val part = sequence.subSequence(start, end).toString()
        if (end >= sequence.length) done = true else start = end + 1
        return part
    }
}
